/*
 * Serializes a header and then a body into a shared MessageBuffer under a given message type,
 * keeps the bytes in encoded, and resets the buffer so it can be reused.
 */
package WelneTia;

class Payload {
    public PacketHeader header = new PacketHeader();
    public PacketBody body = new PacketBody();
    public byte[] encoded = Constants.EMPTY_BYTES;

    public void write(MessageBuffer base, int messageType) {
        base.startMessage(messageType);
        header.writeTo(base);
        body.appendTo(base);
        encoded = base.toByteArray();
        base.reset();
    }
}
