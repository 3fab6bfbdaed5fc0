/*
 * Runs an LZMA encoder from the bound input stream to the bound output stream, then keeps the
 * encoder's serialized coder properties in result. Both bindings must be made before execute,
 * because the streams are captured at binding time.
 */
package WelneTia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CompressionTask extends MethodCoder
{
  private InputStream input;
  private OutputStream output;
  private byte[] result = null;
  private int compressionLevel = 1;

  public CompressionTask()
  {
    super(196865L);
  }

  @Override
  public void bindInput(int index, InputBinding binding)
  {
    super.bindInput(index, binding);
    input = binding.getStream();
  }

  @Override
  public void bindOutput(int index, OutputBinding binding)
  {
    super.bindOutput(index, binding);
    output = binding.getStream();
  }

  @Override
  public void execute()
  {
    long inputAvailable = getInput(0).getSize();
    long outputAvailable = getOutput(0).getSize();
    // An output size of zero is passed to the encoder as -1 rather than 0.
    if (outputAvailable == 0L)
      outputAvailable = -1L;
    try
    {
      LzmaEncoder compressor = new LzmaEncoder();
      configureEngine(compressor);
      compressor.code(input, output, inputAvailable, outputAvailable, null);
      try
      {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        compressor.writeCoderProperties(out);
        result = out.toByteArray();
      } catch (IOException e) {
        throw new CodecException(e);
      }
    } catch (IOException e) {
      // I/O failures, whether during coding or while writing the properties, surface as the
      // unchecked CodecException.
      throw new CodecException(e);
    }
  }

  private void configureEngine(LzmaEncoder engine)
  {
    // compressionLevel picks the dictionary size and the fast-byte count. At its initial value of
    // 1 this gives 262144 and 32, and levels 4 and above raise fast bytes to 64.
    int dictionarySize = 131072;
    int maxMatchLength = 32;
    if (compressionLevel <= 1)
      dictionarySize = 262144;
    else if (compressionLevel == 2)
      dictionarySize = 1048576;
    else if (compressionLevel == 3)
      dictionarySize = 16777216;
    else if (compressionLevel == 4) {
      dictionarySize = 33554432;
      maxMatchLength = 64;
    } else {
      dictionarySize = 67108864;
      maxMatchLength = 64;
    }

    engine.setDictionarySize(dictionarySize);
    engine.setNumFastBytes(maxMatchLength);
  }
}
