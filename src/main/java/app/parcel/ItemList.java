/*
 * Parcelable pairing an int id with a list of Parcelable items. writeToParcel frames the object,
 * writes the id as field 1 and, when the list is not null, field 2 as a count followed by one
 * entry per item.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import util.ParcelWriter;
import app.parcel.base.AbstractSafeParcelable;

import java.util.List;

public final class ItemList
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<ItemList> CREATOR = new ParcelableCreator(24);
  public final int id;
  public List items;
  
  public ItemList(int id, List items)
  {
    this.id = id;
    this.items = items;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int objectStart = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeFieldHeader(parcel, 1, 4);
    parcel.writeInt(id);
    List list = items;
    // A null list skips field 2 entirely; an empty list writes a frame holding only a count of 0.
    if (list != null)
    {
      int listStart = ParcelWriter.beginHeader(parcel, 2);
      int size = list.size();
      parcel.writeInt(size);
      for (int index = 0; index < size; index++)
      {
        Parcelable item = (Parcelable) list.get(index);
        // A null element becomes a single 0 int with no body.
        if (item == null)
        {
          parcel.writeInt(0);
        }
        else
        {
          // sizePosition marks where the 1 placeholder goes, and itemStart is taken after it so
          // the stored size excludes that int; an item that writes two ints ends 8 bytes past
          // itemStart, so 8 replaces the 1.
          int sizePosition = parcel.dataPosition();
          parcel.writeInt(1);
          int itemStart = parcel.dataPosition();
          item.writeToParcel(parcel, 0);
          int itemEnd = parcel.dataPosition();
          // overwrite the placeholder with the item's size
          parcel.setDataPosition(sizePosition);
          parcel.writeInt(itemEnd - itemStart);
          // Returning to itemEnd puts the next entry after this body instead of over it.
          parcel.setDataPosition(itemEnd);
        }
      }
      ParcelWriter.endHeader(parcel, listStart);
    }
    ParcelWriter.endHeader(parcel, objectStart);
  }
}
