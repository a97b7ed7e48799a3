/*
 * Builder over a prototype message: getDefaultInstanceForType returns the inherited
 * defaultInstance, and clone returns copy().
 */
package unnamed;

public final class CloneableLeaf extends MessageLiteBuilder implements MessageLiteOrBuilder {
   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final Object clone() {
       return copy();
   }

   public CloneableLeaf(GeneratedMessageLite prototype) {
      super(prototype);
   }
}
