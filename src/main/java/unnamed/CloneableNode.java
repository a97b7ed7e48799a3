/*
 * Same shape as the leaf builder: it wraps a prototype, exposes the inherited defaultInstance and
 * clones through copy().
 */
package unnamed;

public final class CloneableNode extends MessageLiteBuilder implements MessageLiteOrBuilder {
   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final Object clone() {
      return copy();
   }

   public CloneableNode(GeneratedMessageLite prototype) {
      super(prototype);
   }
}
