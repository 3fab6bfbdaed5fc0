/*
 * Maps BER tag numbers to element objects and splits a byte array into a list of them. parseAll
 * reads each tag from one shared buffer, forTag picks a subclass and records the tag in type, and
 * that element's readFrom consumes its content from the same buffer. The base class's readFrom and
 * writeTo do nothing, and encodedLength measures whatever writeTo produces.
 */
package WelneTia;

import java.util.Vector;

/**
 * BerElement is the base class for all ASN.1 BER types.
 */

class BerElement {

  /**
   * Stays -1 for any element built without going through forTag.
   */
  protected int type = -1;
  public int getType() { return type; }

  public boolean isValid() { return true; }

  public void readFrom(BerBuffer in) {} 
  public void writeTo(BerBuffer out) {} 

  // encodes into a scratch buffer to measure the length
  public int encodedLength() {
    // The length comes from a full encode into a throwaway buffer, so measuring costs as much as
    // writing the element.
    BerBuffer tmp = new BerBuffer();
    writeTo(tmp);
    return tmp.size();
  }


  public static BerElement forTag(int tag) {
    BerElement element = null;

    switch (tag) {
      
      case 0:
        element = new BerEndOfContents();
        break;

      case 6:
        element = new BerObjectIdentifier();
        break;

      case 1:
        element = new BerBoolean();
        break;

      // Tags that share a class, such as 2 and 3 here, are told apart only by the type field set
      // after the switch.
      case 2:
      case 3:
        element = new BerIntegerOrBitString();
        break;

      case 4:
        element = new BerOctetString();
        break;

      case 5:
        element = new BerNull();
        break;

      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
        element = new BerGenericElement();
        break;

      case 18:
      case 19:
        element = new BerRestrictedString();
        break;

      case 22:
      case 23:
        element = new BerAsciiString();
        break;

      case 17:
        element = new BerSet();
        break;

      case 16:
        element = new BerSequence();
        break;

      case 20:
        element = new BerT61String();
        break;

      case 21:
        element = new BerVideotexString();
        break;

      case 25:
        element = new BerGraphicString();
        break;
      case 24:
        element = new BerGeneralizedTime();
        break;
      case 26:
        element = new BerVisibleString();
        break;
      // Tags 28 and 29 share a class and also pass the tag to its constructor.
      case 28:
        element = new BerUniversalString(28);
        break;
      case 30:
        element = new BerBmpString();
        break;
      case 27:
        element = new BerGeneralString();
        break;
      case 29:
        element = new BerUniversalString(29);
        break;
      
      case 7:
        element = new BerObjectDescriptor();
        break;
      // Unlisted tags get a plain BerElement, whose readFrom reads nothing.
      default:
        element = new BerElement();
        break;
    }
    element.type = tag;
    return element;
  }

  public static Vector parseAll(byte[] data) {
    Vector result = new Vector();
    BerBuffer in = new BerBuffer(data);
    // Each readFrom must consume its element's whole encoding, since the next readTag starts
    // wherever the buffer was left.
    while (in.remaining() > 0) {
      int tag = in.readTag();
      BerElement e = forTag(tag);
      e.readFrom(in);
      result.add(e);
    }
    return result;
  }

}
