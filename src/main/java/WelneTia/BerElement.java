package WelneTia;

import java.util.Vector;

/**
 * BerElement is the base class for all ASN.1 BER types.
 */

class BerElement {

  protected int type = -1;
  public int getType() { return type; }

  public boolean isValid() { return true; }

  public void readFrom(BerBuffer in) {} 
  public void writeTo(BerBuffer out) {} 

  // encodes into a scratch buffer to measure the length
  public int encodedLength() {
    BerBuffer tmp = new BerBuffer();
    writeTo(tmp);
    return tmp.size();
  }


  public static BerElement forTag(int tag) {
    BerElement other = null;

    switch (tag) {
      
      case 0:
        other = new BerEndOfContents();
        break;

      case 6:
        other = new BerObjectIdentifier();
        break;

      case 1:
        other = new BerBoolean();
        break;

      case 2:
      case 3:
        other = new BerIntegerOrBitString();
        break;

      case 4:
        other = new BerOctetString();
        break;

      case 5:
        other = new BerNull();
        break;

      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
        other = new BerGenericElement();
        break;

      case 18:
      case 19:
        other = new BerRestrictedString();
        break;

      case 22:
      case 23:
        other = new BerAsciiString();
        break;

      case 17:
        other = new BerSet();
        break;

      case 16:
        other = new BerSequence();
        break;

      case 20:
        other = new BerT61String();
        break;

      case 21:
        other = new BerVideotexString();
        break;

      case 25:
        other = new BerGraphicString();
        break;
      case 24:
        other = new BerGeneralizedTime();
        break;
      case 26:
        other = new BerVisibleString();
        break;
      case 28:
        other = new BerUniversalString(28);
        break;
      case 30:
        other = new BerBmpString();
        break;
      case 27:
        other = new BerGeneralString();
        break;
      case 29:
        other = new BerUniversalString(29);
        break;
      
      case 7:
        other = new BerObjectDescriptor();
        break;
      default:
        other = new BerElement();
        break;
    }
    other.type = tag;
    return other;
  }

  public static Vector parseAll(byte[] data) {
    Vector result = new Vector();
    BerBuffer in = new BerBuffer(data);
    while (in.remaining() > 0) {
      int tag = in.readTag();
      BerElement e = forTag(tag);
      e.readFrom(in);
      result.add(e);
    }
    return result;
  }

}
