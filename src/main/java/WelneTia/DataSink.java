/*
 * Declares a sink for output values of several shapes: integers with text, labels or tags, string
 * pairs, byte arrays with column details, plain text, and a record keyed by a long.
 */
package WelneTia;

public interface DataSink {

	void putIntAndText(int value, String text);

	void putIntAndLabel(int value, String label);

	void putIntAndTag(int i, String text);

	void putPair(String label, String prettyName);

	void putNameAndBytes(String typeName, byte[] bytes);

	void putBytesWithInfo(byte[] data, String colName, String justification,
			String defaultVal, boolean[] convertType);

	void putText(String string);

	void putLongRecord(int flags, long matchId, int dataLength,
			byte[] description);
}
