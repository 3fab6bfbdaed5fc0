package WelneTia;

import java.security.MessageDigest;

/**
 * A MessageDigestHash is an AbstractDigest implementation of the message 
 * digest classes found in java.security
 */
class MessageDigestHash extends AbstractDigest {
	/**
	 * The JCE provider to use for the digest
	 */
	private String provider = "";
	
	/**
	 * The actual message digest instance
	 */
	private MessageDigest digest = null;
	
	private String algorithmName;

	/**
	 * Creates an uninitialized instance, used by clone
	 */
	public MessageDigestHash() {
	}

	/**
	 * Constructor
	 *
	 * @param algorithm the digest algorithm to use
	 * @param provider the JCE provider
	 */
	public MessageDigestHash(
		String algorithm,
		String provider
	) throws CryptoException {
		if (!StringUtil.isEmpty(provider)) {
			this.provider = provider;
		}

		bitLength = DigestFactory.bitLengthOf(algorithm);
		algorithmName = algorithm.toUpperCase();
	    init();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init() throws CryptoException{
		try {
			if (provider.length() == 0) {
				digest = MessageDigest.getInstance(algorithmName);
			} else {
				digest = MessageDigest.getInstance(algorithmName, provider);
			}
		} catch (Exception e) {
			throw new CryptoException(e.getMessage());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void engineUpdate(
		byte [] buffer, 
		int offset, 
		int len
	) throws CryptoException{
		try {
			digest.update(buffer, offset, len);
		} catch (Exception e) {
			throw new CryptoException(e.getMessage());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte[] engineDigest() throws CryptoException{
		return digest.digest();
	}

	/**
	 * Resets the digest 
	 */
	public void resetDigest() throws CryptoException{
		digest.reset();
	}

	/**
	 * Provides a deep copy of the digest
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		MessageDigestHash clone = new MessageDigestHash();
		clone.algorithmName = this.algorithmName;
		clone.provider = this.provider;

		clone.bitLength = DigestFactory.bitLengthOf(clone.algorithmName);
		clone.digest = (MessageDigest) this.digest.clone();

		return clone;
	}
}
