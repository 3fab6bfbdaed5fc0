package WelneTia;

import java.security.SecureRandom;

/**
 * Provides a method for getting random numbers.
 *
 */
public class SecureRandomGenerator extends RandomSource {
    
    /**
     * The java SecureRandom implementation for generating random numbers.
     */
    private SecureRandom random = null;
    
    /**
     * Each generator owns one SecureRandom, seeded by the platform.
     */
    public SecureRandomGenerator() {
        this.random = new SecureRandom();
    }

    @Override
    public void fillBytes(byte[] buffer) {
        // Fills the whole buffer. A zero-length buffer is left unchanged.
        random.nextBytes(buffer);
    }
}
