// Stand-in for AndroidX's ContentInfoCompat.BuilderCompat.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * Lacks BuilderCompat's setClip and setSource.
 */
public interface ContentInfoBuilder {
	void setExtras(Bundle extras);

	void setLinkUri(Uri uri);

	void setFlags(int flags);

	ContentPayload build();
}
