/*
 * Sequence whose elements must all be RelativeDistinguishedName. encode writes each element into a
 * separate encoder, wraps the result with tag 48, and writes those bytes to the caller's encoder.
 */
package WelneTia;

class RdnSequence extends AsnSequenceOf
{
  public RdnSequence()
  {
    tag = 48;
  }

  @Override
  public void encode(DerEncoder codec) throws CodecException
  {
    DerEncoder csub = new DerEncoder();

    for (int i = 0; i < items.size(); i++) {
      if (!(items.get(i) instanceof RelativeDistinguishedName)) {
        throw new CodecException(222, "Type validation error in RDNSequence.");
      }
      ((RelativeDistinguishedName)items.get(i)).encode(csub);
    }

    csub.wrap(tag);
    codec.write(csub.toByteArray());
  }

  @Override
  protected AsnType createItem()
  {
    return new RelativeDistinguishedName();
  }
}
