// Stand-in for AndroidX's ContentInfoCompat.Compat: the parts of a received content payload.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
	ClipData getClip();

	int getFlags();

	int getSource();

	ContentInfo getContentInfo();
}
