/*
 * No-argument function object that passes its captured block, callback and extra to
 * SessionRunner.run when invoked, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionRunnerAction extends Lambda implements Function0 {
    public final SessionRunner dispatcher;
    public final Callback      arg;
    public final Function0     block;
    public final Extra         param;

    public SessionRunnerAction(SessionRunner dispatcher, Function0 block, Callback arg, Extra param) {
        // An arity of 0 matches the Function0 interface.
        super(0); this.dispatcher = dispatcher;
        this.block = block;
        this.arg = arg;
        this.param = param;

    }

    @Override
    public final Object invoke() {
        dispatcher.run(block, arg, param);
        return Unit.INSTANCE;
    }

}
