// Stand-in for AndroidX core's FontsContractCompat.FontInfo: one fetched font.
package fonts;

import android.net.Uri;

public class FontResult {
	// 0 when the font was found.
	public final int resultCode;
	public final Uri uri;

	public FontResult(int resultCode, Uri uri) {
		this.resultCode = resultCode;
		this.uri = uri;
	}
}
