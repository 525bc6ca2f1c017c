/*
 * Immutable parcelable of nine values: three ints, two longs, two strings and two more ints.
 * writeToParcel emits them in declaration order as fields 1 to 9 inside one outer frame, giving
 * writeFieldHeader 4 for ints and 8 for longs and leaving strings to ParcelWriter.writeString.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import util.ParcelWriter;
import app.parcel.base.AbstractSafeParcelable;

public final class ModuleInfo extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<ModuleInfo> CREATOR = new ParcelableCreator(25);
  public final int major;
  public final int minor;
  public final int patch;
  public final long startTime;
  public final long endTime;
  public final String name;
  public final String packageName;
  public final int flags;
  public final int priority;
  
  public ModuleInfo(int major, int minor, int patch, long startTime, long endTime, String name, String packageName, int flags, int priority)
  {
    this.major = major;
    this.minor = minor;
    this.patch = patch;
    this.startTime = startTime;
    this.endTime = endTime;
    this.name = name;
    this.packageName = packageName;
    this.flags = flags;
    this.priority = priority;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int writeFlags)
  {
    int objectStart = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeFieldHeader(parcel, 1, 4);
    parcel.writeInt(major);
    ParcelWriter.writeFieldHeader(parcel, 2, 4);
    parcel.writeInt(minor);
    ParcelWriter.writeFieldHeader(parcel, 3, 4);
    parcel.writeInt(patch);
    // Longs pass 8 as the size, matching the 8 bytes writeLong appends.
    ParcelWriter.writeFieldHeader(parcel, 4, 8);
    parcel.writeLong(startTime);
    ParcelWriter.writeFieldHeader(parcel, 5, 8);
    parcel.writeLong(endTime);
    // Strings go through writeString with only a field number, with no fixed size, since their
    // length varies.
    ParcelWriter.writeString(parcel, 6, name);
    ParcelWriter.writeString(parcel, 7, packageName);
    ParcelWriter.writeFieldHeader(parcel, 8, 4);
    parcel.writeInt(flags);
    ParcelWriter.writeFieldHeader(parcel, 9, 4);
    parcel.writeInt(priority);
    ParcelWriter.endHeader(parcel, objectStart);
  }
}
