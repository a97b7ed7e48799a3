/*
 * Wraps a byte as a ValueKey, equal and hashed by that byte, that creates a ByteValueNode and
 * ignores the converter.
 */
package unnamed;

public final class ByteKey implements ValueKey {
    public final byte value;

    public ByteKey(int value) {
        // The cast keeps only the low 8 bits, so 300 becomes 44.
        this.value = (byte)value;
    }

    @Override
    public final ValueNode create(ValueConverter converter) {
        return new ByteValueNode(this.value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ByteKey && this.value == ((ByteKey)other).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
