package WelneTia;

/** A constant, or a `?` parameter (a NULL until a value is bound). */
public class Literal extends Expression {
	private SqlValue value;
	final boolean parameter;
	boolean bound;

	Literal(SqlValue value, boolean parameter) {
		this.value = value;
		this.parameter = parameter;
	}

	void bind(Object value) {
		this.value = SqlValue.of(value);
		bound = true;
	}

	@Override
	public SqlValue getValue() {
		return value;
	}

	@Override
	public boolean isConstant() {
		return true;
	}
}
