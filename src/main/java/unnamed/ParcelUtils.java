package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads a parcelable that may be null, behind a presence flag. */
public final class ParcelUtils {
    private ParcelUtils() {}

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }
}
