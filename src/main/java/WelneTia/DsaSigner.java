/*
 * Thin wrapper over a DSA SignatureEngine. setAlgorithm must be called before initialize, which
 * creates the engine, and initialize must be called before sign, verify or reset.
 */
package WelneTia;

public class DsaSigner implements Signer {
	SignatureEngine signer = null;
	KeyMaterial key = new KeyMaterial();

	private String algorithm = "" ;

	public void setAlgorithm(String value)
	{
		algorithm= value ;
	}

	@Override
	public void initialize(KeyMaterial inputkey)throws CryptoException
	{
		signer = new  SignatureEngine("DSA",algorithm);
		signer.init(inputkey);
		key = inputkey;
	}

	@Override
	public KeyMaterial getKey() {
		return key;
	}

	@Override
	public void reset() {
		signer.reset() ;

	}

	@Override
	public byte[] sign(byte[] input, String prependheader, int i)  throws CryptoException
	{
		// The third argument is not passed on to the engine.
		return signer.sign(input,prependheader);
	}

	@Override
	public boolean verify(byte[] bytes, byte[] publicdsakeyinit, String prependheader)
	throws CryptoException
	{


		// The arguments are reordered for the engine: key first, then header, then the bytes.
		return signer.verify(publicdsakeyinit, prependheader, bytes);
	}

}
