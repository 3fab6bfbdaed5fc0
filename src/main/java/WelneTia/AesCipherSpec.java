package WelneTia;

/* 
 * Cipher parameters with a 256-bit default key and 128-bit IV and tag sizes.
 */
public class AesCipherSpec extends CipherSpec {
    
    /**
     * All sizes here are in bits. Byte lengths are derived by dividing by 8.
     */
    public AesCipherSpec() {
        
        // Cipher key size range in bits.
        this.keySizes = new SizeRange[] {
            new SizeRange(128, 256, 64)
        };
        
        // Cipher IV size range in bits.
        this.ivSizes = new SizeRange[] {
            new SizeRange(128, 256, 64)
        };
        
        // Cipher default IV size.
        this.ivSize = 128;
        
        // Cipher default tag size.
        this.tagSize = 128;
        
        // Cipher default key size.
        this.keySize = 256;
        
        this.mode = 1;
        
        this.padding = 1;
    }

    @Override
    public void generateKey() throws CryptoException {
        // Generates the credentials for the ciphering algorithm.
        this.setKey(
            CryptoRandom.nextBytes(this.keySize / 8));
    }

    @Override
    public void generateIv() throws CryptoException {
        // A 128-bit IV gives 16 random bytes.
        this.setIv(
            CryptoRandom.nextBytes(this.ivSize / 8));
    }

    @Override
    public CipherTransform createEncryptor(
            byte[] key, 
            byte[] iv) throws CryptoException {
        // The IV length is passed in bytes, but tagSize is passed in bits. The key and IV used are
        // the arguments, not the generated fields.
        return new BlockEncryptor(
            key,
            iv,
            this.mode,
            this.padding,
            this.ivSize / 8,
            this.tagSize);
    }

    @Override
    public CipherTransform createDecryptor(
            byte[] key, 
            byte[] iv) throws CryptoException {
        return new BlockDecryptor(
            key,
            iv,
            this.mode,
            this.padding,
            this.ivSize / 8,
            this.tagSize);
    }

}
