package unnamed;

public final class CloneableNode extends nm0 implements o91 {
   @Override
   public final pm0 a() {
      return J;
   }

   @Override
   public final Object clone() {
      // Clones through copy() instead of Object.clone.
      return copy();
   }

   public CloneableNode(pm0 prototype) {
      super(prototype);
   }
}
