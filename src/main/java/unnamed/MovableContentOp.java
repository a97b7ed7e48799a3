/*
 * Change-list operation shared through INSTANCE, built with the values 0, 4 and 1 for
 * ChangeListOperation. execute reads four object arguments by index 0 to 3 and asks the
 * CompositionContext at index 1 to resolve the reference at index 2, then stops with an error.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;
import kotlin.KotlinNothingValueException;

public final class MovableContentOp extends ChangeListOperation {
    public static final MovableContentOp INSTANCE = new MovableContentOp(0, 4, 1);

    @Override
    public final void execute(OperationArgs args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        MovableContentStateReference reference = (MovableContentStateReference) args.getObject(2);
        MovableContentStateReference otherReference = (MovableContentStateReference) args.getObject(3);
        CompositionContext content = (CompositionContext) args.getObject(1);
        MovableContentState anchor = (MovableContentState) args.getObject(0);
        content.movableContentStateResolve$runtime(reference);
        // Whatever resolve does, execute then reports the error through ComposerKt and throws
        // KotlinNothingValueException, so it never returns normally.
        ComposerKt.composeImmediateRuntimeError("Could not resolve state for movable content");
        throw new KotlinNothingValueException();
    }

    public MovableContentOp(int ints, int objects, int mask) {
        super(ints, objects, mask);
    }
}
