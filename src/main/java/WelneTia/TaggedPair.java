/*
 * An ObjectPair that also keeps a PairHandler in a private field.
 */
package WelneTia;

class TaggedPair extends ObjectPair {

    private PairHandler handler;
    
    public TaggedPair(Object first, Object second, PairHandler handler) {
        super(first, second);
        this.handler = handler;
    }
    
}
