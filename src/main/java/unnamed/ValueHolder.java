/*
 * Keeps an int narrowed to a byte, so 300 becomes 44; defaultValue wraps a new Object.
 */
package unnamed;

import androidx.camera.core.impl.Identifier;

public final class ValueHolder {
	public static final Identifier defaultValue = Identifier.create(new Object());
	public final byte value;

	public ValueHolder(int value) {
		this.value = (byte)value;
	}
}
