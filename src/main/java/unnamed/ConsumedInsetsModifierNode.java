/*
 * Passes the insets that ancestors already consumed to a callback and returns them unchanged, so
 * this node adds no consumption of its own.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import kotlin.jvm.functions.Function1;

public final class ConsumedInsetsModifierNode extends InsetsConsumingNode {
   public Function1 block;

   @Override
   public final WindowInsets calculateInsets(WindowInsets ancestorConsumedInsets) {
      this.block.invoke(ancestorConsumedInsets);
      return ancestorConsumedInsets;
   }
}
