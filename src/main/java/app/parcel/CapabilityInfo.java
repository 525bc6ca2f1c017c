/*
 * Immutable parcelable record of five int-sized values, written as numbered fields inside one
 * header frame through ParcelWriter; CREATOR comes from a ParcelableCreator built with 26.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import util.ParcelWriter;
import app.parcel.base.AbstractSafeParcelable;

public final class CapabilityInfo
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<CapabilityInfo> CREATOR = new ParcelableCreator(26);
  public final int code;
  public final boolean enabled;
  public final boolean available;
  public final int level;
  public final int version;
  
  public CapabilityInfo(int code, boolean enabled, boolean available, int level, int version)
  {
    this.code = code;
    this.enabled = enabled;
    this.available = available;
    this.level = level;
    this.version = version;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // The position returned here is handed to endHeader after the last field, so the two calls
    // must stay paired around every field.
    int objectStart = ParcelWriter.beginHeader(parcel, 20293);
    // Each writeFieldHeader names the field number, 1 to 5 in order, and 4 for an int-sized value.
    ParcelWriter.writeFieldHeader(parcel, 1, 4);
    parcel.writeInt(code);
    ParcelWriter.writeFieldHeader(parcel, 2, 4);
    // Booleans go out as ints, 1 for true and 0 for false.
    parcel.writeInt(enabled ? 1 : 0);
    ParcelWriter.writeFieldHeader(parcel, 3, 4);
    parcel.writeInt(available ? 1 : 0);
    ParcelWriter.writeFieldHeader(parcel, 4, 4);
    parcel.writeInt(level);
    ParcelWriter.writeFieldHeader(parcel, 5, 4);
    parcel.writeInt(version);
    ParcelWriter.endHeader(parcel, objectStart);
  }
}
