// Stand-in for AndroidX emoji2's MetadataRepoLoaderCallback, with the metadata reader
// (MetadataListReader) the shrunk build merged into it.
package androidx.emoji2.text;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class c_2 {
	private static final int META_TAG = 0x6D657461; // "meta"
	private static final int EMJI_TAG = 0x456D6A69; // "Emji"

	/**
	 * Finds the emoji metadata in a font file: the "Emji" data map of the OpenType "meta" table.
	 * Returns it as its own buffer.
	 */
	public static ByteBuffer P(ByteBuffer font) throws IOException {
		ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
		// Offset table: version (4), numTables (2), then three shorts; table records follow at 12.
		int tableCount = buffer.getShort(4) & 0xFFFF;
		for (int i = 0; i < tableCount; i++) {
			int record = 12 + i * 16;
			if (buffer.getInt(record) != META_TAG) {
				continue;
			}
			int meta = buffer.getInt(record + 8);
			// meta table: version, flags, reserved, data map count, then maps of tag, offset, length.
			int mapCount = buffer.getInt(meta + 12);
			for (int j = 0; j < mapCount; j++) {
				int map = meta + 16 + j * 12;
				// Only this tag matches; emoji2's reader also accepts the deprecated lower-case
				// one.
				if (buffer.getInt(map) == EMJI_TAG) {
					int start = meta + buffer.getInt(map + 4);
					buffer.limit(start + buffer.getInt(map + 8));
					buffer.position(start);
					return buffer.slice();
				}
			}
		}
		throw new IOException("Cannot read metadata.");
	}

	// The metadata loaded.
	public abstract void M(r_2 repo);

	// Loading failed.
	public abstract void H(Throwable throwable);
}
