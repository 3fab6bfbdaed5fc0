/*
 * Turns raw EdDSA public and/or private key bytes plus a curve code into key objects, either
 * through a KeyFactory or by building the implementation classes directly, depending on what
 * ProviderUtil reports for the host data. The value constructor stores every field first and only
 * then calls loadKeys, which reads them.
 */
package WelneTia;

import java.security.KeyFactory;

class EdDsaKey extends KeyData {

	public int curveType;
	public byte[] publicKey;
	public byte[] privateKey;
	public String curveName;

	public EdDsaKey() {
	}

	public EdDsaKey(int curveType, byte[] publicKey, byte[] privateKey,
			String curveName, String hostData) {
		this.curveType = curveType;
		this.publicKey = publicKey;
		this.privateKey = privateKey;
		this.curveName = curveName;
		this.loadKeys(hostData);
	}

	@Override
	public int getKeyLength() {
		// The public key's size is used when present, then the private key's; with neither loaded
		// the length is 0.
		if (pubKey != null)
			return ((EdDsaPublicKeyImpl) pubKey).getKeySize();
		else if (privKey != null)
			return ((EdDsaPrivateKeyImpl) privKey).getKeySize();
		else
			return 0;
	}

	public void loadKeys(String hostData) throws KeyDataException {
		// At least one side of the key must be present; either one alone is accepted.
		if (privateKey == null && publicKey == null) {
			throw new KeyDataException(
					"EdDsa key data contained no public or private values.");
		}

		// EdDSA key type
		keyType = 4;

		EdDsaParameters spec = new EdDsaParameters(curveType);

		try {
			// keys built through a KeyFactory
			if (!ProviderUtil.useInternalImplementation(hostData)) {
				KeyFactory eddsaKeyFact = getKeyFactory(
						"EdDSA", hostData);

				// Public keys
				if (publicKey != null) {
					pubKey = eddsaKeyFact
							.generatePublic(new EdDsaPublicKeySpec(publicKey, spec));
				}

				// Private keys
				if (privateKey != null) {
					privKey = eddsaKeyFact
							.generatePrivate(new EdDsaPrivateKeySpec(privateKey, spec));
				}
			}

			// keys built directly
			else {
				// Public keys
				if (publicKey != null) {
					pubKey = new EdDsaPublicKeyImpl(publicKey, spec);
				}

				// Private keys
				if (privateKey != null) {
					// The private key object also receives the public bytes and the curve name,
					// and the public bytes are null when only a private key was supplied.
					privKey = new EdDsaPrivateKeyImpl(privateKey, publicKey, curveName,
							spec);
				}
			}
		}
		catch (Exception e) {
			// Any failure while building either key surfaces as this single KeyDataException.
			throw new KeyDataException(280,
					"Could not validate EdDSA key data.");
		}
	}

	// OIDs of Ed25519 and Ed448
	public static String getOid(int curve) {
		// Curve codes 3 and 4 are the only ones mapped; any other code gives an empty string.
		if (curve == 3) {
			return "1.3.101.112";
		} else if (curve == 4) {
			return "1.3.101.113";
		} else {
			return "";
		}
	}
}
