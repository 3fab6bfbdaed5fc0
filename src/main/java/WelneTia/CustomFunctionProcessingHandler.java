package WelneTia;

/**
 * Writes the driver's own functions, which the server does not know, as plain SQL:
 * EXPR(operator, left, right) as (left operator right), and NEGATE(x) as the REST road computes it.
 */
public class CustomFunctionProcessingHandler {
	boolean write(FunctionCall function, SQLiteFilter out) throws QueryException {
		ElementList<Expression> parameters = function.getParameters();
		if (TextUtil.equalsIgnoreCase(function.getName(), "EXPR") && parameters.size() == 3 && parameters.get(0).isConstant()) {
			out.append("(").write(new BinaryExpression(OperatorParser.parse(parameters.get(0).getValue().asString(null)), parameters.get(1), parameters.get(2))).append(")");
			return true;
		}
		if (TextUtil.equalsIgnoreCase(function.getName(), "NEGATE") && parameters.size() == 1) {
			out.append("((2 * ").operand(parameters.get(0)).append(" + 1) % 3)");
			return true;
		}
		return false;
	}
}
