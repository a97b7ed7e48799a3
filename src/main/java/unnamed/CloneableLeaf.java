package unnamed;

public final class CloneableLeaf extends nm0 implements o91 {
   @Override
   public final pm0 a() {
      return J;
   }

   @Override
   public final Object clone() {
       return copy();
   }

   public CloneableLeaf(pm0 prototype) {
      super(prototype);
   }
}
