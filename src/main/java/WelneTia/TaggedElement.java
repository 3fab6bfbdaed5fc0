/*
 * Holds a tag and ordered attribute name/value pairs in two parallel Vectors kept at equal length,
 * and converts between them and a space-separated text form. parse fills the fields from text such
 * as a x="1", and toString writes them back inside square brackets.
 */
package WelneTia;

import java.util.Vector;

class TaggedElement {
   private String tag = "";
   private Vector attributeNames;
   private Vector attributeValues;

   public TaggedElement() {
      this.attributeNames = new Vector();
      this.attributeValues = new Vector();
   }

   /**
    * Splits on single spaces, so values containing spaces, or doubled spaces, fail. Attributes are
    * appended, not replaced, so parsing twice accumulates them; on failure the tag and any
    * attributes before the bad term stay set. "-" is accepted with nothing changed.
    */
   public boolean parse(String strElement) {
      if ("-".equals(strElement)) {
         return true;
      } else {
         String[] terms = strElement.split(" ");
         this.tag = terms[0];

         for(int i = 1; i < terms.length; ++i) {
            int equalsIndex = terms[i].indexOf("=");
            // '=' must be neither first nor last, and the value must be quoted with at least one
            // character inside, so x="" and x=1 both return false. a x="1" y="22" gives tag a,
            // names x and y, values 1 and 22.
            if (equalsIndex > 0 && equalsIndex < terms[i].length() - 1) {
               String name = terms[i].substring(0, equalsIndex);
               String value = terms[i].substring(equalsIndex + 1);
               int valueLength = value.length();
               if (valueLength > 2 && value.charAt(0) == '"' && value.charAt(valueLength - 1) == '"') {
                  this.attributeNames.add(name);
                  this.attributeValues.add(value.substring(1, valueLength - 1));
               } else {
                  return false;
               }
            } else {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public String toString() {
      String strElement = "[" + this.tag;

      for(int i = 0; i < this.attributeNames.size(); ++i) {
         strElement = strElement + " " + this.attributeNames.get(i) + "=\"" + this.attributeValues.get(i) + "\"";
      }

      // For the example above the result is [a x="1" y="22"].
      strElement = strElement + "]";
      return strElement;
   }

   public String getAttributeName(int index) {
      return (String)this.attributeNames.get(index);
   }

   /**
    * setElementAt throws ArrayIndexOutOfBoundsException for an index at or beyond the current
    * count.
    */
   public void setAttributeName(String value, int index) {
      this.attributeNames.setElementAt(value, index);
   }

   public String getAttributeValue(int index) {
      return (String)this.attributeValues.get(index);
   }

   public void setAttributeValue(String value, int index) {
      this.attributeValues.setElementAt(value, index);
   }

   public String getTag() {
      return this.tag;
   }

   public void setTag(String tag) {
      this.tag = tag;
   }

   public int getAttributeCount() {
      return this.attributeNames.size();
   }

   /**
    * Resizes both lists together; growing pads them with nulls, which toString prints as "null".
    */
   public void setAttributeCount(int count) {
      this.attributeNames.setSize(count);
      this.attributeValues.setSize(count);
   }
}
