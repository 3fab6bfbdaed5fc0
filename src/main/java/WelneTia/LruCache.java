/*
 * Keeps up to capacity key/value pairs in two parallel Vectors ordered most-recent-first, so index
 * 0 is the newest entry and the last index is the one evicted. Every access locks on the keys
 * Vector, which guards both lists, and get and put move the touched entry to the front. With
 * capacity 2, put A then B gives [B, A]; get(A) gives [A, B]; put(C) then evicts B, giving [C, A].
 */
package WelneTia;

import java.util.Vector;

public class LruCache<K, V> {
   private int capacity;
   private Vector<K> keys;
   private Vector<V> values;

   public LruCache() {
      this(20);
   }

   public LruCache(int capacity) {
      this.capacity = capacity;
      this.keys = new Vector(capacity);
      this.values = new Vector(capacity);
   }

   public boolean containsKey(K key) {
      synchronized(this.keys) {
         return this.keys.contains(key);
      }
   }

   /**
    * An unknown key throws ProviderException instead of returning null, so callers check
    * containsKey first or use tryGet.
    */
   public V get(K key) throws ProviderException {
      synchronized(this.keys) {
         int index = this.keys.indexOf(key);
         if (index < 0) {
            throw new ProviderException("LRUCache", "Invalid key.");
         } else {
            V value = this.values.get(index);
            this.keys.remove(index);
            this.values.remove(index);
            this.keys.insertElementAt(key, 0);
            this.values.insertElementAt(value, 0);
            return value;
         }
      }
   }

   public void put(K key, V value) {
      synchronized(this.keys) {
         int index = this.keys.indexOf(key);
         if (index >= 0) {
            this.keys.remove(index);
            this.values.remove(index);
         } else if (this.keys.size() == this.capacity) {
            this.keys.remove(this.keys.size() - 1);
            this.values.remove(this.values.size() - 1);
         }

         this.keys.insertElementAt(key, 0);
         this.values.insertElementAt(value, 0);
      }
   }

   /**
    * The result comes back through value[0]. The second containsKey under the lock keeps another
    * thread's eviction from landing between the check and get, and the lock is re-entrant, so
    * containsKey and get can take it again.
    */
   public boolean tryGet(K key, V[] value) throws ProviderException {
      if (value != null && value.length >= 1) {
         if (!this.containsKey(key)) {
            return false;
         } else {
            synchronized(this.keys) {
               if (!this.containsKey(key)) {
                  return false;
               } else {
                  value[0] = this.get(key);
                  return true;
               }
            }
         }
      } else {
         throw new ProviderException("LRUCache", "No space to return value.");
      }
   }
}
