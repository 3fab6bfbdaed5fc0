package WelneTia;

/** The text of an SQL statement as the user gave it. */
public class SqlText {
	private final String text;

	private SqlText(String text) {
		this.text = text;
	}

	public static SqlText of(String text) {
		return new SqlText(text);
	}

	@Override
	public String toString() {
		return text;
	}
}
