package unnamed;

public final class ContentModifier extends xs0 {
   public wk0 modifier;

   @Override
   public final xp2 M0(xp2 value) {
      this.modifier.g(value);
      return value;
   }
}
