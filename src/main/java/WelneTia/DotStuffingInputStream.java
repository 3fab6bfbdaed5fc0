/*
 * Wraps an input stream and rewrites its bytes while reading, keeping source bytes in an internal
 * buffer because the output can be longer than the input consumed. The atLineStart flag carries
 * the line position across reads and starts true, so a dot at the very beginning of the stream is
 * doubled too.
 */
package WelneTia;

import java.io.IOException;
import java.io.InputStream;

// Doubles every '.' that starts a line of the source stream.
class DotStuffingInputStream extends InputStream {
   private byte[] buffer = new byte[0];
   private int bufferOffset = 0;
   private int bufferedCount = 0;
   private boolean atLineStart = true;
   InputStream source;

   DotStuffingInputStream(InputStream source) {
      this.source = source;
   }

   @Override
   public int read() throws IOException {
      byte[] oneByte = new byte[1];
      return this.read(oneByte, 0, 1) == -1 ? -1 : oneByte[0] & 255;
   }

   @Override
   public int read(byte[] buf, int offset, int len) throws IOException {
      // Refills only when the caller asks for more than is buffered; leftover bytes move to the
      // front of the new buffer and then up to len minus leftover fresh bytes follow, so at most
      // len bytes are held.
      if (len > this.bufferedCount) {
         byte[] oldBuffer = this.buffer;
         this.buffer = new byte[len];
         System.arraycopy(oldBuffer, this.bufferOffset, this.buffer, 0, this.bufferedCount);
         int count = this.source.read(this.buffer, this.bufferedCount, len - this.bufferedCount);
         // At end of source, -1 is returned only when nothing is left buffered; otherwise the
         // leftovers are still drained.
         if (count == -1) {
            if (this.bufferedCount == 0) {
               return -1;
            }
         } else {
            this.bufferedCount += count;
         }

         this.bufferOffset = 0;
      }

      int result = 0;
      int end = this.bufferOffset + this.bufferedCount;

      while (result < len && this.bufferOffset < end) {
         // A leading dot is written once without advancing and the flag is cleared, so the next
         // pass writes the same dot again as ordinary data; ".a\n.b" read with len 10 yields
         // "..a\n..b", 7 bytes. If len runs out between the two copies, the dot stays buffered and
         // the next read writes the second copy.
         if (this.buffer[this.bufferOffset] == 46 && this.atLineStart) {
            buf[offset + result++] = 46;
            this.atLineStart = false;
            continue;
         }

         this.atLineStart = this.buffer[this.bufferOffset] == 10;
         buf[offset + result++] = this.buffer[this.bufferOffset++];
      }

      // Whatever was not copied stays buffered for the next call.
      this.bufferedCount = end - this.bufferOffset;
      return result;
   }

   @Override
   public void close() throws IOException {
      this.source.close();
   }
}
