package WelneTia;

/** A node of a parsed SQL expression. */
public abstract class Expression {
	public SqlValue getValue() {
		return null;
	}

	public boolean isConstant() {
		return false;
	}
}
