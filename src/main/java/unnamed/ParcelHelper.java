/*
 * Writes and reads nullable Date and enum values to an Android Parcel; each read must be called in
 * the same order as its matching write.
 */
package unnamed;

import android.os.Parcel;

import java.util.Date;

public abstract class ParcelHelper {

    public static Date readDate(Parcel in) {
        // -1 marks null, so a Date whose time is exactly -1 ms reads back as null.
        long date = in.readLong();
        return date != -1 ? new Date(date) : null;
    }

    public static Enum readEnum(Parcel in, Class enumClass) {
        String name = in.readString();
        // The name must match a constant of enumClass, or Enum.valueOf throws
        // IllegalArgumentException.
        return name != null ? Enum.valueOf(enumClass, name) : null;
    }

    public static void writeDate(Parcel out, Date date) {
        out.writeLong(date != null ? date.getTime() : -1);
    }

    public static void writeEnum(Parcel out, Enum value) {
        out.writeString(value != null ? value.name() : null);
    }
}
