// Stand-in for the Play services safe-parcel reader (SafeParcelReader and the generated creators):
// reads back the four app.parcel kinds and writes a ServiceRequest.
package app.creator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.CapabilityInfo;
import app.parcel.ConnectionOptions;
import app.parcel.ItemList;
import app.parcel.ModuleInfo;
import app.parcel.ServiceRequest;
import util.ParcelWriter;

public final class ParcelableCreator implements Parcelable.Creator {
	public final int kind;

	public ParcelableCreator(int kind) {
		this.kind = kind;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		switch (kind) {
			case 24:
				return readItemList(in);
			case 25:
				return readModuleInfo(in);
			case 26:
				return readCapabilityInfo(in);
			default:
				return readConnectionOptions(in);
		}
	}

	// A header int holds size << 16 | id; a size of 0xFFFF means the size follows as the next int.
	private static int readSize(Parcel in, int header) {
		return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
	}

	// Reads the object header and returns the position where the object ends.
	private static int readObjectEnd(Parcel in) {
		int header = in.readInt();
		int size = readSize(in, header);
		// A wrong object id throws IllegalArgumentException here. SafeParcelReader throws its own
		// ParseException. It also rejects an object end that lies beyond the parcel, which this
		// stub does not check.
		if ((header & 0xFFFF) != 20293) {
			throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
		}
		return in.dataPosition() + size;
	}

	private static ItemList readItemList(Parcel in) {
		int end = readObjectEnd(in);
		int id = 0;
		ArrayList<ModuleInfo> items = null;
		while (in.dataPosition() < end) {
			int header = in.readInt();
			int size = readSize(in, header);
			int start = in.dataPosition();
			switch (header & 0xFFFF) {
				case 1:
					id = in.readInt();
					break;
				case 2:
					int count = in.readInt();
					items = new ArrayList<>(count);
					for (int i = 0; i < count; i++) {
						// Each item is preceded by its byte length; 0 stands for null.
						int itemSize = in.readInt();
						if (itemSize == 0) {
							items.add(null);
						} else {
							int itemStart = in.dataPosition();
							items.add(ModuleInfo.CREATOR.createFromParcel(in));
							in.setDataPosition(itemStart + itemSize);
						}
					}
					break;
			}
			// Unknown fields are skipped by their size.
			in.setDataPosition(start + size);
		}
		// Jumping to the end hides any overread. The generated Play services creators call
		// ensureAtEnd, which throws when the position is not exactly at the end.
		in.setDataPosition(end);
		return new ItemList(id, items);
	}

	private static ModuleInfo readModuleInfo(Parcel in) {
		int end = readObjectEnd(in);
		int major = 0, minor = 0, patch = 0, flags = 0, priority = 0;
		long startTime = 0, endTime = 0;
		String name = null, packageName = null;
		while (in.dataPosition() < end) {
			int header = in.readInt();
			int size = readSize(in, header);
			int start = in.dataPosition();
			switch (header & 0xFFFF) {
				// No field size is checked. SafeParcelReader throws when an int or long field has
				// the wrong size, and reads a string field of size 0 as null.
				case 1: major = in.readInt(); break;
				case 2: minor = in.readInt(); break;
				case 3: patch = in.readInt(); break;
				case 4: startTime = in.readLong(); break;
				case 5: endTime = in.readLong(); break;
				case 6: name = in.readString(); break;
				case 7: packageName = in.readString(); break;
				case 8: flags = in.readInt(); break;
				case 9: priority = in.readInt(); break;
			}
			in.setDataPosition(start + size);
		}
		in.setDataPosition(end);
		return new ModuleInfo(major, minor, patch, startTime, endTime, name, packageName, flags, priority);
	}

	private static CapabilityInfo readCapabilityInfo(Parcel in) {
		int end = readObjectEnd(in);
		int code = 0, level = 0, version = 0;
		boolean enabled = false, available = false;
		while (in.dataPosition() < end) {
			int header = in.readInt();
			int size = readSize(in, header);
			int start = in.dataPosition();
			switch (header & 0xFFFF) {
				case 1: code = in.readInt(); break;
				case 2: enabled = in.readInt() != 0; break;
				case 3: available = in.readInt() != 0; break;
				case 4: level = in.readInt(); break;
				case 5: version = in.readInt(); break;
			}
			in.setDataPosition(start + size);
		}
		in.setDataPosition(end);
		return new CapabilityInfo(code, enabled, available, level, version);
	}

	private static ConnectionOptions readConnectionOptions(Parcel in) {
		int end = readObjectEnd(in);
		CapabilityInfo header = null;
		boolean autoStart = false, retryEnabled = false;
		int[] allowedIds = null, extraIds = null;
		int timeoutMs = 0;
		while (in.dataPosition() < end) {
			int field = in.readInt();
			int size = readSize(in, field);
			int start = in.dataPosition();
			switch (field & 0xFFFF) {
				case 1: header = CapabilityInfo.CREATOR.createFromParcel(in); break;
				case 2: autoStart = in.readInt() != 0; break;
				case 3: retryEnabled = in.readInt() != 0; break;
				case 4: allowedIds = in.createIntArray(); break;
				case 5: timeoutMs = in.readInt(); break;
				case 6: extraIds = in.createIntArray(); break;
			}
			in.setDataPosition(start + size);
		}
		in.setDataPosition(end);
		return new ConnectionOptions(header, autoStart, retryEnabled, allowedIds, timeoutMs, extraIds);
	}

	@Override
	public Object[] newArray(int size) {
		switch (kind) {
			case 24:
				return new ItemList[size];
			case 25:
				return new ModuleInfo[size];
			case 26:
				return new CapabilityInfo[size];
			default:
				return new ConnectionOptions[size];
		}
	}

	/**
	 * Writes the request as one object with fields 1 to 4 and 7; a null package or extras is left
	 * out.
	 */
	public static void write(ServiceRequest request, Parcel parcel, int flags) {
		int objectStart = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeFieldHeader(parcel, 1, 4);
		parcel.writeInt(request.version);
		ParcelWriter.writeFieldHeader(parcel, 2, 4);
		parcel.writeInt(request.serviceId);
		ParcelWriter.writeFieldHeader(parcel, 3, 4);
		parcel.writeInt(request.clientLibraryVersion);
		ParcelWriter.writeString(parcel, 4, request.callingPackage);
		if (request.extras != null) {
			int extrasStart = ParcelWriter.beginHeader(parcel, 7);
			parcel.writeBundle(request.extras);
			ParcelWriter.endHeader(parcel, extrasStart);
		}
		ParcelWriter.endHeader(parcel, objectStart);
	}
}
