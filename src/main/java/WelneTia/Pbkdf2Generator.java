/*
 * Derives a key from a password and salt. For each output block, a keyed hash is applied
 * repeatedly, starting from the salt plus the block's 1-based index, and all round results are
 * XORed together. Callers either set the fields and call deriveKey, or pass a hash function and
 * the values straight to computeDerivedKey. Blocks are laid side by side in a scratch array that
 * is then cut to the requested byte length.
 */
package WelneTia;

public class Pbkdf2Generator {

  /**
   * Zero-length array used in place of a null password or salt.
   */
  private static byte[] EMPTY_BYTES = new byte[0];
  
  // the name of the algorithm by which the
  // base hash value will be computed
  private String algorithm = "HMACSHA1";
  
  // the password
  private byte[] password = new byte[0];
  
  // the salt value
  private byte[] salt = new byte[0];
  
  // the number of iterations of the primitive
  // to use in computing the derived key value
  private int iterations;
  
  // the length of the derived key (in bits)
  private int keyLength;
  
  /**
   * Last key produced; each computeDerivedKey call replaces it with a new array and returns that
   * same array.
   */
  private byte[] output;

  public String getAlgorithm() {
    return algorithm;
  }

  public void setAlgorithm(String algorithm) {
    this.algorithm = algorithm;
  }

  public byte[] getPassword() {
    return password;
  }

  public void setPassword(byte[] password) {
    this.password = password;
  }

  public byte[] getSalt() {
    return salt;
  }

  public void setSalt(byte[] salt) {
    this.salt = salt;
  }

  public int getIterations() {
    return iterations;
  }

  public void setIterations(int iterations) {
    this.iterations = iterations;
  }

  public int getKeyLength() {
    return keyLength;
  }

  public void setKeyLength(int keyLength) {
    this.keyLength = keyLength;
  }

  public byte[] deriveKey() throws CryptoException {
    return computeDerivedKey(DigestFactory.create(getAlgorithm()),
                             getPassword(),
                             getSalt(),
                             getIterations(),
                             getKeyLength());
  }
  
  public byte[] computeDerivedKey(HashFunction prf,
                                       byte[] password,
                                       byte[] salt,
                                       int iterations,
                                       int keyLength) throws CryptoException {
    // keyLength is in bits and is divided down, so a length that is not a multiple of 8 loses its
    // remainder: 260 gives 32 bytes.
    final int dkLen = keyLength / 8;
    final int hLen = DigestFactory.bitLength(prf) / 8;
    output = new byte[dkLen];
    
    // at most 2^32-1 blocks may be derived
    if (dkLen > (Math.pow(2.0, 32.0) - 1.0) * hLen) {
      throw new EncodingException(200, "derived key too long");
    }

    if (password == null) {
      password = EMPTY_BYTES;
    }
    if (salt == null) {
      salt = EMPTY_BYTES;
    }

    // Blocks needed, rounding up: dkLen 32 with hLen 20 gives 1 + 1 = 2 blocks and a 40-byte
    // scratch array, of which the first 32 bytes become the key.
    int l = blockCount(dkLen, hLen);
    byte[] tmp = new byte[l * hLen];
    int start = 0;
    for (int i = 0; i < l; i++) {
      computeBlock(prf, password, salt, iterations, i, tmp, start);
      start += hLen;
    }
    ArrayUtil.copy(tmp, 0, output, 0, dkLen);
    return output;
  }
  
  private static void computeBlock(HashFunction prf,
                                          byte[] password,
                                          byte[] salt,
                                          int iterations,
                                          int i,
                                          byte[] dest,
                                          int start) throws CryptoException {
    // the salt followed by the 1-based block index, big-endian
    byte[] U = new byte[salt.length + 4];
    ArrayUtil.copy(salt, 0, U, 0, salt.length);
    // The loop index is 0-based but block numbers start at 1, so the first block is salted with
    // the bytes 00 00 00 01.
    i++;
    U[salt.length  + 0] = (byte) ((i & 0xff000000) >> 24);
    U[salt.length  + 1] = (byte) ((i & 0x00ff0000) >> 16);
    U[salt.length  + 2] = (byte) ((i & 0x0000ff00) >>  8);
    U[salt.length  + 3] = (byte) ((i & 0x000000ff) >>  0);

    byte[] T;
    
    T = new byte[DigestFactory.bitLength(prf)/8];
    
    // Every round re-initializes the hash and re-keys it with the password before hashing the
    // previous round's output; the first round hashes the salt plus index. With iterations of zero
    // or less, no round runs and the block stays all zero.
    for (int j = 0; j < iterations; j++) {
        prf.init();
        DigestFactory.setKey(prf, password);
        prf.update(U, 0, U.length);
        U = DigestFactory.finish(prf);
        xorInto(T, U);
    }
    
    ArrayUtil.copy(T, 0, dest, start, T.length);
  }
  
  /**
   * XORs src into dest over dest's length; src must be at least that long, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  private static void xorInto(byte[] dest, byte[] src) {
    for (int i = 0; i < dest.length; i++) {
      dest[i] ^= src[i];
    }
  }

  private int blockCount(int dkLen, int hLen) {
    return (dkLen / hLen) + ((dkLen % hLen > 0)?1:0);
  }
  

}
