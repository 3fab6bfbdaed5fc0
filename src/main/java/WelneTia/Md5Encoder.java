/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as 32 lower-case hex
 * digits.
 */
package WelneTia;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 hash as lower-case hex, as digest authentication writes it.
 */
public class Md5Encoder {

  public String encode(String text) {
    try {
      byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder(32);
      for (byte b : hash) {
        // High nibble first, then low; the masks drop the sign, so byte -1 (0xFF) becomes "ff".
        hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide MD5, so this is not expected at run time.
      throw new IllegalStateException(e);
    }
  }
}
