/*
 * Stateless singleton modifier element: create returns a fresh PassthroughNode, update has nothing
 * to copy, and equals holds only for the same instance.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

final class PassthroughNodeElement extends ModifierNodeElement<Modifier.Node> {
    public static final PassthroughNodeElement INSTANCE = new PassthroughNodeElement();

    public PassthroughNodeElement() {
    }

    @Override
    public final Modifier.Node create() {
        return new PassthroughNode();
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final void update(Modifier.Node node) {
    }

    @Override
    public final int hashCode() {
        // A fixed hash fits identity equality, since equal elements are one object.
        return 1019320052;
    }
}
