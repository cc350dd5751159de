/*
 * Static wrappers over Parcel's typed-object methods. A value written with writeTypedObject must
 * be read back with readTypedObject and the matching creator, and a null value round-trips as
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads a parcelable that may be null, through Parcel's typed-object calls. */
public final class ParcelUtils {
    private ParcelUtils() {}

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }

    public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readTypedObject(creator);
    }
}
