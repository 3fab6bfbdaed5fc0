/*
 * Encodes and decodes a DER SEQUENCE holding three explicitly tagged algorithm fields, [0] to [2].
 * The first two are left out of the encoding while they still equal the SHA-1 OID. Decoding
 * replaces only the fields whose tag is present, so absent ones keep their defaults.
 */
package WelneTia;

/**
 * ASN.1 sequence of three context-tagged algorithm parameters;
 * the first two are only written when they are not SHA-1.
 */
class Sha1DigestInfo extends AbstractAsnObject {


	/**
	 * [0], SHA-1 when absent
	 */
	AlgorithmIdentifier hashAlgorithm = new AlgorithmIdentifier();

	/**
	 * [1], SHA-1 when absent
	 */
	AlgorithmParameters maskGenAlgorithm = new AlgorithmParameters();

	/**
	 * [2], always written
	 */
	AlgorithmIdentifier pSourceAlgorithm = new AlgorithmIdentifier();

	/**
	 * constructor
	 */
	public Sha1DigestInfo(
	) {
		// 48 is 0x30, the constructed SEQUENCE tag, which the final wrap in encode applies.
		tag = 48;
		// Presetting this OID means a fresh instance encodes without a [0] field.
		hashAlgorithm.oid.value = "1.3.14.3.2.26";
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
		byte [] buffer, 
		int offset
	) {
		TaggedReader parser;
		// The tags are read only in the order 160, 161, 162 (0xA0 to 0xA2). offset moves only past
		// a field that matched, so a missing field consumes no bytes.
		if(peekTag(buffer, offset) == 160){
			parser = new TaggedReader();
			parser.setTag(160);
			offset = parser.read(buffer, offset);
			hashAlgorithm = new AlgorithmIdentifier();
			hashAlgorithm.parse(parser.content);
		}
		if(peekTag(buffer, offset) == 161){
			parser = new TaggedReader();
			parser.setTag(161);
			offset = parser.read(buffer, offset);
			maskGenAlgorithm = new AlgorithmParameters();
			maskGenAlgorithm.parse(parser.content);
		}
		if(peekTag(buffer, offset) == 162){
			parser = new TaggedReader();
			parser.setTag(162);
			offset = parser.read(buffer, offset);
			pSourceAlgorithm = new AlgorithmIdentifier();
			pSourceAlgorithm.parse(parser.content);
		}
		// Set even when none of the three tags was found, in which case offset comes back
		// unchanged.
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

		if(!hashAlgorithm.oid.value.equals("1.3.14.3.2.26")) {
			intermediary = new DerOutput();
			hashAlgorithm.encode(intermediary);
			// Wraps the field's own encoding in its explicit context tag, keeping the inner
			// encoding whole inside it.
			intermediary.wrap(160);
			holder.write(intermediary.toByteArray());
		}
		if(!maskGenAlgorithm.algorithm.oid.value.equals("1.3.14.3.2.26")) {
			intermediary = new DerOutput();
			maskGenAlgorithm.encode(intermediary);
			intermediary.wrap(161);
			holder.write(intermediary.toByteArray());
		}
		intermediary = new DerOutput();
		pSourceAlgorithm.encode(intermediary);
		intermediary.wrap(162);
		holder.write(intermediary.toByteArray());

		holder.wrap(tag);
		out.write(holder.toByteArray());
	}
}
