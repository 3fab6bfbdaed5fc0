/*
 * Encodes a list of Extension children as one ASN.1 SEQUENCE (tag 0x30). Each child is written
 * into a scratch stream, which is then wrapped with the tag and copied to the output.
 */
package WelneTia;

class ExtensionsElement extends AsnSequence
{
	public ExtensionsElement() {
		elementType = 0x30;
	}

	@Override
	public void encode(AsnStream stream) throws AsnException {
		AsnStream extStream = new AsnStream();
		
		for (int i=0; i < elements.size(); i++)
		{
			Extension extension;
			if ((elements.get(i)) instanceof Extension) {
				extension = (Extension) elements.get(i);
			}
			else
			{
				// Any non-Extension child aborts the whole encode with error 222 before anything
				// reaches the output stream.
				throw new AsnException (222, "Type validation error in Extensions.");
			}
	
			extension.encode(extStream);
		}
	
		extStream.encloseWithTag(elementType);
		stream.write(extStream.toByteArray());
	}

	/**
	 * Decoding creates Extension children.
	 */
	@Override
	protected AsnElement createChild() {
		return new Extension();
	}
}
