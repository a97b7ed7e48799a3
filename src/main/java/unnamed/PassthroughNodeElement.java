package unnamed;

final class PassthroughNodeElement extends ka1 {
    public static final PassthroughNodeElement INSTANCE = new PassthroughNodeElement();

    public PassthroughNodeElement() {
    }

    @Override
    public final fa1 e() {
        return new PassthroughNode();
    }

    @Override
    public final boolean equals(Object other) {
        // Single stateless instance, so identity equality and a constant hash agree.
        return other == this;
    }

    @Override
    public final void f(fa1 node) {
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }
}
