/*
 * A select-list item holding a fixed literal, known only by its alias.
 */
package WelneTia;

public class ConstantColumn extends Column {
	private final Literal literal;

	public ConstantColumn(String alias, Literal literal) {
		// The alias is both the item's name and its output name.
		super(alias, alias, true);
		this.literal = literal;
	}

	Literal getLiteral() {
		return literal;
	}

	@Override
	public SqlValue getValue() {
		return literal.getValue();
	}
}
