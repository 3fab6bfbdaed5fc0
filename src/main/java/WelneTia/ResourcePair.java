/*
 * Pairs a primary and a secondary resource whose references are fixed at construction; nothing
 * checks for null, so either may be null.
 */
package WelneTia;

class ResourcePair {
   private final PrimaryResource primary;
   private final SecondaryResource secondary;

   public ResourcePair(PrimaryResource primary, SecondaryResource secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   public PrimaryResource getPrimary() {
      return this.primary;
   }

   public SecondaryResource getSecondary() {
      return this.secondary;
   }
}
