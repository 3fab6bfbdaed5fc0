package WelneTia;

/**
 * ASN.1 sequence of three context-tagged algorithm parameters;
 * the first two are only written when they are not SHA-1.
 */
class Sha1DigestInfo extends AbstractAsnObject {


	/**
	 * [0], SHA-1 when absent
	 */
	AlgorithmIdentifier algorithm = new AlgorithmIdentifier();

	/**
	 * [1], SHA-1 when absent
	 */
	AlgorithmParameters keyParams = new AlgorithmParameters();

	/**
	 * [2], always written
	 */
	AlgorithmIdentifier extensions = new AlgorithmIdentifier();

	/**
	 * constructor
	 */
	public Sha1DigestInfo(
	) {
		tag = 48;
		algorithm.oid.value = "1.3.14.3.2.26";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void reset() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int decode(
		byte [] out, 
		int offset
	) {
		TaggedReader parser;
		if(peekTag(out, offset) == 160){
			parser = new TaggedReader();
			parser.setTag(160);
			offset = parser.read(out, offset);
			algorithm = new AlgorithmIdentifier();
			algorithm.parse(parser.content);
		}
		if(peekTag(out, offset) == 161){
			parser = new TaggedReader();
			parser.setTag(161);
			offset = parser.read(out, offset);
			keyParams = new AlgorithmParameters();
			keyParams.parse(parser.content);
		}
		if(peekTag(out, offset) == 162){
			parser = new TaggedReader();
			parser.setTag(162);
			offset = parser.read(out, offset);
			extensions = new AlgorithmIdentifier();
			extensions.parse(parser.content);
		}
		decoded = true;
		return offset;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void encode(
		DerOutput out 
	) throws EncodingException{
		DerOutput holder = new DerOutput();
		DerOutput intermediary;

		if(!algorithm.oid.value.equals("1.3.14.3.2.26")) {
			intermediary = new DerOutput();
			algorithm.encode(intermediary);
			intermediary.wrap(160);
			holder.write(intermediary.toByteArray());
		}
		if(!keyParams.algorithm.oid.value.equals("1.3.14.3.2.26")) {
			intermediary = new DerOutput();
			keyParams.encode(intermediary);
			intermediary.wrap(161);
			holder.write(intermediary.toByteArray());
		}
		intermediary = new DerOutput();
		extensions.encode(intermediary);
		intermediary.wrap(162);
		holder.write(intermediary.toByteArray());

		holder.wrap(tag);
		out.write(holder.toByteArray());
	}
}
