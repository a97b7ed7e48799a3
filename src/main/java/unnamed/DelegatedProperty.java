package unnamed;

// Ссылка на свойство, значение которого читается из связанного объекта.
public final class DelegatedProperty extends lc1 implements uv0 {
    /**
     * This returns the same value as get, so both reads stay in step.
     */
    @Override
    public final Object a() {
        return get();
    }

    @Override
    public final pv0 d() {
        xt1.a.getClass();
        return this;
    }

    @Override
    public final Object get() {
        return ((androidx.compose.runtime.MutableState) K).getValue();
    }

    /**
     * All arguments pass unchanged to the lc1 constructor.
     */
    public DelegatedProperty(Object owner, Class receiver, String levels, String sign, int id) {
        super(owner, receiver, levels, sign, id);
    }
}
