/*
 * Holds a byte array plus a long offset and an int mark, both zero unless the second constructor
 * sets the offset.
 */
package WelneTia;

class ByteSlice {
    
    public byte[] data = null;
    public long offset = 0L;
    public int mark = 0;
    
    public ByteSlice(byte[] dataBlock) {
        this.data = dataBlock;
    }
    
    public ByteSlice(byte[] dataBlock, long dataOffset) {
        this.data = dataBlock;
        this.offset = dataOffset;
    }
}
