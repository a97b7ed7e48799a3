/*
 * Compose pointer icon value holding a numeric type, compared and hashed by that type alone.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerIcon;

public final class PointerIconType implements PointerIcon {
    public final short type;

    public PointerIconType(int type) {
        // The int is narrowed to short, so values outside -32768..32767 wrap; for example, 65536
        // becomes 0.
        this.type = (short) type;
    }

    @Override
    public String toString() {
        return StringBuilderExt.appendAndBuild(new StringBuilder("AndroidPointerIcon(type="), type, ')');
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null argument or an object of any other class gives false.
        Class clazz = o != null ? o.getClass() : null;
        if (PointerIconType.class.equals(clazz)) {
            PointerIconType other = (PointerIconType) o;

            if (type == other.type) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
