package unnamed;

public final class MovableContentOp extends sh1 {
    public static final MovableContentOp INSTANCE = new MovableContentOp(0, 4, 1);

    @Override
    public final void a(wv args, af applier, b62 slots, hu1 rememberManager, th1 errorContext) {
        gb1 reference = (gb1) args.f(2);
        gb1 otherReference = (gb1) args.f(3);
        d00 content = (d00) args.f(1);
        fb1 anchor = (fb1) args.f(0);
        content.m(reference);
        // Every call ends in this throw, so applying this op never returns normally.
        b00.b("Could not resolve state for movable content");
        throw new zx();
    }

    public MovableContentOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
