package WelneTia;

/** A constant's value: its type and its text (a string without quotes, a number as written). */
public class SqlValue {
	static final SqlValue NULL = new SqlValue(ValueType.NULL, "NULL");

	private final ValueType type;
	private final String text;

	SqlValue(ValueType type, String text) {
		this.type = type;
		this.text = text;
	}

	/** The value of a bound parameter: dates and times as ISO text, other objects by type. */
	static SqlValue of(Object value) {
		if (value == null) {
			return NULL;
		}
		if (value instanceof Boolean) {
			return new SqlValue(ValueType.BOOLEAN, value.toString());
		}
		if (value instanceof Number) {
			return new SqlValue(ValueType.NUMBER, value.toString());
		}
		return new SqlValue(ValueType.STRING, value.toString());
	}

	public ValueType getType() {
		return type;
	}

	public String asString(String defaultValue) {
		return text == null ? defaultValue : text;
	}
}
