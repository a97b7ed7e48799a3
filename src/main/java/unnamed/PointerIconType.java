package unnamed;

import androidx.compose.ui.input.pointer.PointerIcon;

public final class PointerIconType implements PointerIcon {
    public final short types;

    public PointerIconType(int type) {
        // The int is narrowed to short, so 65541 is stored as 5.
        this.types = (short) type;
    }

    @Override
    public String toString() {
        return StringBuilderExt.appendAndBuild(new StringBuilder("AndroidPointerIcon(type="), types, ')');
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        Class clazz = o != null ? o.getClass() : null;
        if (PointerIconType.class.equals(clazz)) {
            PointerIconType otherTypes = (PointerIconType) o;

            if (types == otherTypes.types) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the stored short, so equal objects always share a hash.
        return types;
    }
}
