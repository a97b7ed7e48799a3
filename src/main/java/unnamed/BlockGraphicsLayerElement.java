/*
 * Carries one Function1 block into BlockGraphicsLayerModifier nodes: create wraps the block in a
 * new node, and update hands a reused node the element's current block. equals matches blocks by
 * reference, so a new lambda instance counts as a change even if it behaves the same.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.functions.Function1;

final class BlockGraphicsLayerElement extends ModifierNodeElement<Modifier.Node> {
    public final Function1 block;

    public BlockGraphicsLayerElement(Function1 block) {
        this.block = block;
    }

    @Override
    public final Modifier.Node create() {
        return new BlockGraphicsLayerModifier(this.block);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlockGraphicsLayerElement)) {
            return false;
        }
        // The same reference always has the same block hashCode, so hashCode stays consistent with
        // this test.
        return this.block == ((BlockGraphicsLayerElement) other).block;
    }

    @Override
    public final void update(Modifier.Node node) {
        // update is given nodes built by create, so the cast matches the type create returns.
        BlockGraphicsLayerModifier blockModifier = (BlockGraphicsLayerModifier) node;
        // The node takes the new block. Only when blockModifier is attached is its wrapped coordinator
        // asked to apply it at once.
        Function1 layerBlock = blockModifier.block = this.block;
        if (blockModifier.isAttached()) {
            LayerCoordinator coordinator = LayerCoordinator.wrappedOf(blockModifier);
            if (coordinator != null) {
                coordinator.updateLayerBlock(layerBlock, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }
}
