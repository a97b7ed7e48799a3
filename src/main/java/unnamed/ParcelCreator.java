/*
 * Parcelable creator that rebuilds either a LaunchState or a ParcelItem from a Parcel, chosen by
 * the type byte fixed at construction. For type 0, readFromParcel reads an int count and then that
 * many values into a list. Every other type hands the parcel and class loader to ParcelItem's
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    // 0 creates LaunchState, any other value ParcelItem
    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    /**
     * Reads a count, then that many values; for example, count 2 reads two values before wrapping
     * the built list, while count 0 uses LaunchState's no-argument constructor.
     */
    public static LaunchState readFromParcel(Parcel parcel, ClassLoader loader) {
        if (loader == null) {
            // A null loader falls back to this class's own loader, so readValue still has one to
            // resolve classes with.
            loader = ParcelCreator.class.getClassLoader();
        }
        int count = parcel.readInt();

        if (count == 0) {
            return new LaunchState();
        } else {
            ListBuilder builder = ValueListFactory.INSTANCE.newBuilder();
            for (int i = 0; i < count; i++) {
                builder.add(parcel.readValue(loader));
            }
            return new LaunchState(builder.build());
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array element type matches what createFromParcel returns for the same type byte.
        return switch (type) {
            case 0 -> new LaunchState[size];
            default -> new ParcelItem[size];
        };
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return switch (type) {
            // Without a loader, type 0 falls back to this class's loader inside readFromParcel,
            // while ParcelItem receives null.
            case 0 -> readFromParcel(parcel, null);
            default -> new ParcelItem(parcel, null);
        };
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return switch (type) {
            case 0 -> readFromParcel(parcel, loader);
            default -> new ParcelItem(parcel, loader);
        };
    }
}
