/*
 * Holds raw EdDSA public key bytes together with their parameter set and exposes them through
 * java.security.PublicKey. The encoded form wraps the bytes in a KeyInfo tagged with the
 * identifier looked up from the parameter set's name.
 */
package WelneTia;

import java.security.PublicKey;

class EdDsaPublicKey implements PublicKey {

    private byte[] keyBytes;
    private EdDsaParameters params;

    public EdDsaPublicKey(byte[] keyBytes, EdDsaParameters params) {
        this.params = params;
        this.keyBytes = keyBytes;
    }

    public int getKeySize() {
        // Size in bits from the raw byte count, e.g. 32 bytes gives 256; a null array gives 0.
        return keyBytes == null ? 0 : keyBytes.length * 8;
    }

    @Override
    public byte[] getEncoded() {
        KeyInfo obj = new KeyInfo();
        // Requires params to be non-null, since its name picks the identifier.
        obj.algorithm = EdDsaKey.getOid(params.getName());
        obj.keyData = keyBytes;
        return obj.encode();
    }

    public EdDsaParameters getParams() {
        return params;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    @Override
    public String getAlgorithm() {
        return "EdDSA";
    }

    @Override
    public String getFormat() {
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EdDsaPublicKey)) {
            return false;
        }
        EdDsaPublicKey pk = (EdDsaPublicKey) obj;
        // Equality and hashCode depend only on the key bytes, so two keys with equal bytes but
        // different parameters compare equal.
        return ByteArrays.areEqual(getKeyBytes(), pk.getKeyBytes());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(getKeyBytes());
    }
}
