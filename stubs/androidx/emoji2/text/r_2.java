// Stand-in for AndroidX emoji2's MetadataRepo (typeface and emoji metadata). The shrunk build also
// gave this name to an action mode callback, hence c.
package androidx.emoji2.text;

import android.graphics.Typeface;
import android.view.MenuItem;

import java.nio.ByteBuffer;

public class r_2 {
	public final Typeface typeface;
	/**
	 * Raw bytes; emoji2's holds a parsed MetadataList and trie.
	 */
	public final ByteBuffer metadata;

	public r_2(Typeface typeface, ByteBuffer metadata) {
		this.typeface = typeface;
		this.metadata = metadata;
	}

	// Action item click: the emoji metadata has no menu items of its own, so none is handled.
	public boolean c(Object mode, MenuItem item) {
		return false;
	}
}
