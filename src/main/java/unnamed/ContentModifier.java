package unnamed;

import androidx.compose.foundation.layout.WindowInsets;

public final class ContentModifier extends InsetsConsumingNode {
   public wk0 modifier;

   @Override
   public final WindowInsets calculateInsets(WindowInsets value) {
      this.modifier.g(value);
      return value;
   }
}
