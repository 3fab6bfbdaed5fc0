/*
 * Adapts a PlatformEccEngine for the EC algorithm to the EccEngine interface and refuses every
 * EdDSA request. init or generateKeyPair must run first, since they create the inner engine that
 * reset, setKeySize, sign, verify, computeSharedSecret and deriveKey call into. setProvider only
 * affects engines created after it.
 */
package WelneTia;

/**
 * Performs ECDSA signing, verification and key agreement through the
 * platform crypto implementation.
 */
public class EcdsaEngine implements EccEngine {
    
    /**
     * Null until init or generateKeyPair; each of those calls replaces it with a new instance.
     */
    PlatformEccEngine engine = null;

    /**
     * The ECDSA key for signing and authentication operation.
     */
    EccKey key = new EccKey();
    
    /**
     * Empty by default; passed as the provider name to each new PlatformEccEngine.
     */
    private String providerName = "";
    
    public void setProvider(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public void init(EccKey key) throws CryptoException {
        // Checked before any engine is built, so a rejected key leaves the previous engine and key
        // in place.
        if (key.isEdDsa()) {
            throw new CryptoException("EdDSA is not supported in the platform crypto implementations");            
        }
        this.engine = new PlatformEccEngine("EC", this.providerName);
        this.engine.setKey(key);
        this.key = key;
    }

    @Override
    public void reset() {
        this.engine.reset();
    }

    @Override
    public EccKey getKey() {
        return this.key;
    }

    public EccKey generateKeyPair(int curve) throws CryptoException {
        // Curve ids 3 through 6 are refused with the EdDSA message before any engine is created.
        if (curve == 3 || curve == 4 || curve == 5 || curve == 6) {
            throw new CryptoException("Generating EdDSA is not supported in the Java platform implementation.");
        } else {
            this.engine = new PlatformEccEngine("EC", this.providerName);
            this.engine.setCurve(curve);
            // The new engine becomes the active one, but the key field is not updated with the
            // generated pair, so getKey keeps returning the key from the last init.
            return (EccKey) this.engine.generateKey(true);
        }
    }


    @Override
    public void setKeySize(int keySize) {
        this.engine.setKeySize(keySize);
    }

    @Override
    public byte[] sign(byte[] data) throws CryptoException {
        // An empty string is passed as the engine's second argument here and in verify.
        return this.engine.sign(data, "");
    }

    @Override
    public boolean verify(byte[] data, byte[] signature) throws CryptoException {
        return this.engine.verify(data, "", signature);
    }

    @Override
    public byte[] signEddsa(byte[] message, boolean prehashed, byte[] context) throws CryptoException {
        throw new CryptoException("EdDSA: Platform implementation does not support EdDSA.");
    }

    @Override
    public boolean verifyEddsa(byte[] message, byte[] signature, boolean prehashed, byte[] context) throws CryptoException {
        throw new CryptoException("EdDSA: Platform implementation does not support EdDSA.");
    }

    @Override
    public byte[] computeSharedSecret(EccKey pubKey, int derivType, byte[] password, byte[] salt, byte[] otherInfo) throws CryptoException {
        return this.engine.computeSharedSecret(pubKey, derivType, password, salt, otherInfo);
    }

    @Override
    public byte[] deriveKey(EccKey pubKey, String hmacOrHashAlgo, byte[] password, byte[] salt, byte[] info,
        byte[] initialDigest, byte[] counter) throws CryptoException {
        return this.engine.deriveKey(pubKey, hmacOrHashAlgo, password, salt, info, initialDigest, counter);
    }

}
