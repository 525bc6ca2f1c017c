/*
 * Immutable parcelable bundling a nested CapabilityInfo, two flags, a timeout and two optional int
 * arrays. writeToParcel writes them as fields 1 to 6 inside one outer frame: the nested object
 * goes through writeParcelable, booleans become ints 1 or 0, and each array gets its own begin and
 * end frame.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import util.ParcelWriter;
import app.parcel.base.AbstractSafeParcelable;

public final class ConnectionOptions extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<ConnectionOptions> CREATOR = new ParcelableCreator(28);
  public final CapabilityInfo header;
  public final boolean autoStart;
  public final boolean retryEnabled;
  public final int[] allowedIds;
  public final int timeoutMs;
  public final int[] extraIds;
  
  public ConnectionOptions(CapabilityInfo header, boolean autoStart, boolean retryEnabled, int[] allowedIds, int timeoutMs, int[] extraIds)
  {
    this.header = header;
    this.autoStart = autoStart;
    this.retryEnabled = retryEnabled;
    this.allowedIds = allowedIds;
    this.timeoutMs = timeoutMs;
    this.extraIds = extraIds;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int objectStart = ParcelWriter.beginHeader(parcel, 20293);
    // Field 1 is written with the same flags this method received.
    ParcelWriter.writeParcelable(parcel, 1, header, flags);
    ParcelWriter.writeFieldHeader(parcel, 2, 4);
    // value is reused for both flags; with autoStart true and retryEnabled false, it writes 1 and
    // then 0.
    int value;
    if (autoStart) {
      value = 1;
    } else {
      value = 0;
    }
    parcel.writeInt(value);
    ParcelWriter.writeFieldHeader(parcel, 3, 4);
    if (retryEnabled) {
      value = 1;
    } else {
      value = 0;
    }
    parcel.writeInt(value);
    int[] ids = allowedIds;
    // A null array writes nothing for field 4, not even a header; an empty array still gets a
    // frame.
    if (ids != null)
    {
      // Unlike the fixed-size fields, each array is framed by a beginHeader and endHeader pair
      // keyed by its field number.
      int arrayStart = ParcelWriter.beginHeader(parcel, 4);
      parcel.writeIntArray(ids);
      ParcelWriter.endHeader(parcel, arrayStart);
    }
    ParcelWriter.writeFieldHeader(parcel, 5, 4);
    parcel.writeInt(timeoutMs);
    ids = extraIds;
    if (ids != null)
    {
      int arrayStart = ParcelWriter.beginHeader(parcel, 6);
      parcel.writeIntArray(ids);
      ParcelWriter.endHeader(parcel, arrayStart);
    }
    ParcelWriter.endHeader(parcel, objectStart);
  }
}
