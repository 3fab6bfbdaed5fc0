/*
 * Turns a password string into a stored form and checks a salted response against a stored hash.
 * encrypt hashes the UTF-8 bytes, hashes that digest again and emits either a prefixed hex string
 * or, when a pk was supplied, the AES-encrypted digest as hex behind the aes256pk prefix. verify
 * decodes the stored hash, which may first need AES decryption with the same pk, and recomputes a
 * candidate from the salt and salted hash.
 */
package WelneTia;

import java.io.ByteArrayOutputStream;

final class PasswordEncryptor extends PasswordCodec {
    private static final String SHA1 = "SHA1SHA1:";
    private static final String aes256Prefix = "aes256pk:";

    private byte[] saltedHash;
    private byte[] salt;
    private String pwhash;
    private Aes256Encryptor aes;
    private byte[] pk;

    public PasswordEncryptor(byte[] pk) {
        // With an empty salted hash and a null stored hash, verify on an instance built here
        // returns true.
        this(new byte[0], new byte[0], null, pk);
    }

    public PasswordEncryptor(byte[] saltedHash, byte[] salt, String pwhash, byte[] pk) {
        this.saltedHash = saltedHash;
        this.salt = salt;
        this.pwhash = pwhash;
        // A null pk leaves aes null, which makes encrypt emit the plain hex form and makes
        // decodeHex throw on aes256pk-prefixed input.
        if (pk != null) {
            this.pk = pk;
            this.aes = new Aes256Encryptor();
        }
    }

    @Override
    public String encrypt(String str) throws Exception {
        if (null == str) {
            return null;
        }
        // Input already carrying either prefix is treated as encoded and returned unchanged, so
        // encoding an encoded value does not hash it again.
        if (str.startsWith(SHA1)) {
            return str;
        }
        if (str.startsWith(aes256Prefix)) {
            return str;
        }
        HashBuilder hasher = new HashBuilder();
        hasher.setOption(false);
        hasher.init(0);
        final byte[] strb = SettingsUtil.getBytes(str, "utf-8");
        hasher.update(strb);
        hasher.finish();
        // The second pass hashes the first digest, giving a hash of the hash of the UTF-8 bytes.
        hasher.update(hasher.getResult());
        hasher.finish();
        byte[] aesplain = hasher.getResult();
        if (aes == null) {
            return toSha1String(aesplain);
        } else {
            return aes256Prefix + SettingsUtil.bytesToHex(aes.encrypt(pk, aesplain));
        }
    }

    public static String toSha1String(byte[] sha1plain) {
        StringBuilder result = new StringBuilder();
        result.append("*");
        // OR-ing with 0xffffff00 makes toHexString return eight characters, so substring(6) keeps
        // exactly two lowercase digits even for small bytes; e.g. 0x0a gives "ffffff0a", then
        // "0a".
        for (int j = 0; j < sha1plain.length; j++) {
            String hexstring = Integer
                    .toHexString(sha1plain[j] & 0xff | 0xffffff00);
            result.append(hexstring.substring(6));
        }
        return SHA1 + result.toString();
    }

    @Override
    public boolean verify() throws Exception {
        byte[] encrypted = decodeHex(pwhash);
        // Without a salted hash, verification passes only when the stored hash decodes to null or
        // empty.
        if (saltedHash.length == 0) {
            if (encrypted != null && encrypted.length > 0) {
                return false;
            }
            return true;
        }
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        ba.write(salt);
        ba.write(encrypted);
        // The hash of salt followed by the stored bytes is XOR-ed with the salted hash, whose
        // length must be at least the digest length, and the hash of that result must match the
        // stored bytes.
        byte[] decrypted = SettingsUtil.hash("SHA1", ba
                .toByteArray());
        for (int i = 0; i < decrypted.length; ++i) {
            decrypted[i] = (byte) (saltedHash[i] ^ decrypted[i]);
        }
        byte[] candidateHash = SettingsUtil.hash("SHA1", decrypted);
        // Any length mismatch between stored and candidate hash fails verification.
        if (encrypted.length == candidateHash.length) {
            for (int i = 0; i < encrypted.length; i++) {
                if (encrypted[i] != candidateHash[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private byte[] decodeHex(String str) throws Exception {
        if (null == str) {
            return null;
        }
        if (str.startsWith(aes256Prefix)) {
            String strhex = str.substring(aes256Prefix.length());
            if (aes == null) {
                throw new Exception("AES256 Encryptor should be initialized.");
            }
            return aes.decrypt(pk, SettingsUtil.hexToBytes(strhex));
        } else {
            if (str.startsWith(SHA1)) {
                str = str.substring(SHA1.length());
            }
            // starts at 1 to skip the leading '*'
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads two hex digits per byte, e.g. "*0a1b" gives 0x0a and 0x1b; an odd number of
            // digits after the '*' makes substring throw.
            for (int i = 1; i < str.length(); i += 2) {
                String word = str.substring(i, i + 2);
                Integer intg = Integer.valueOf(word, 16);
                bos.write(new byte[] { (byte) intg.intValue() });
            }
            return bos.toByteArray();
        }
    }
}
