/*
 * A column that calls the named function with its parameter expressions.
 */
package WelneTia;

public class FunctionCall extends Column {
	private final ElementList<Expression> parameters;

	public FunctionCall(String name, ElementList<Expression> parameters) {
		// Without an alias, the function name doubles as the alias and hasAlias is false.
		this(name, parameters, name, false);
	}

	FunctionCall(String name, ElementList<Expression> parameters, String alias, boolean hasAlias) {
		super(name, alias, hasAlias);
		this.parameters = parameters;
	}

	public ElementList<Expression> getParameters() {
		return parameters;
	}
}
