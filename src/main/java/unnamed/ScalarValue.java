/*
 * Immutable holder of one float with equality and hashing driven by that float.
 */
package unnamed;

public final class ScalarValue {

    public final float value;

    public ScalarValue(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || !(o instanceof ScalarValue)) {
            return false;
        }

        ScalarValue other = (ScalarValue) o;

        // Only the value term compares fields of the two objects; every other term compares
        // constant zeros.
        return
                DpUtils.areEqual(0F, 0F) &&
                        DpUtils.areEqual(0F, 0F) &&
                        DpUtils.areEqual(0F, 0F) &&
                        DpUtils.areEqual(this.value, other.value) &&
                        DpUtils.areEqual(0F, 0F);
    }

    @Override
    public final int hashCode() {
        // Mixing starts from constant zero terms, so value is the only input that differs between
        // instances.
        int result = HashUtils.mixFloat(0F, HashUtils.mixFloat(0F, Float.hashCode(0F) * 31, 31), 31);

        result = HashUtils.mixFloat(this.value, result, 31);

        return Float.hashCode(0F) + result;
    }
}
