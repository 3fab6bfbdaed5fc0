/*
 * Reads a byte array and then a count from one record, between beginRecord and endRecord.
 */
package WelneTia;

class ByteRecord {
	public byte bytes[] = new byte[0];
	public int count = 0;

	public void readFrom(RecordReader contentSource) {
		contentSource.beginRecord();
		bytes = contentSource.readBytes();
		count = contentSource.readInt();
		contentSource.endRecord();
	}
}
