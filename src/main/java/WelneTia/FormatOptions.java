package WelneTia;

/** How SQLiteFilter writes a statement. In strict mode every `?` must have a value. */
public class FormatOptions {
	public static final FormatOptions DEFAULT = new FormatOptions();

	boolean strictMode;

	public FormatOptions copy() {
		FormatOptions copy = new FormatOptions();
		copy.strictMode = strictMode;
		return copy;
	}

	public void setStrictMode(boolean strictMode) {
		this.strictMode = strictMode;
	}
}
