package unnamed;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KCallable;

// Ссылка на свойство, значение которого читается из связанного объекта.
public final class DelegatedProperty extends PropertyReference0Impl {
    /**
     * This returns the same value as get, so both reads stay in step.
     */
    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final KCallable computeReflected() {
        ReflectionFactoryHolder.factory.getClass();
        return this;
    }

    @Override
    public final Object get() {
        return ((androidx.compose.runtime.MutableState) receiver).getValue();
    }

    /**
     * All arguments pass unchanged to the PropertyReference0Impl constructor.
     */
    public DelegatedProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
