package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import kotlin.jvm.functions.Function1;

public final class ContentModifier extends InsetsConsumingNode {
   public Function1 modifier;

   @Override
   public final WindowInsets calculateInsets(WindowInsets value) {
      this.modifier.invoke(value);
      return value;
   }
}
