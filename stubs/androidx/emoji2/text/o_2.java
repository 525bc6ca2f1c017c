// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: fetches
// the emoji font from a font provider and reports to its callback.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import config.FontLoader;
import fonts.FontResult;

public class o_2 {
	public final Context a;
	public final FontRequest request;
	public final FontLoader c;
	// Guards h, which b() clears while a load may still be running.
	public final Object d = new Object();
	public c_2 h;

	public o_2(Context context, FontRequest request, FontLoader loader) {
		this.a = context.getApplicationContext();
		this.request = request;
		this.c = loader;
	}

	// Asks the font provider for the font; throws when the provider or the font is not found.
	public FontResult c() {
		FontsContract.FontFamilyResult result;
		try {
			result = FontsContract.fetchFonts(a, null, request);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("provider not found", e);
		}
		if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
			throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
		}
		FontsContract.FontInfo[] fonts = result.getFonts();
		if (fonts == null || fonts.length == 0) {
			throw new RuntimeException("fetchFonts failed (empty result)");
		}
		return new FontResult(fonts[0].getResultCode(), fonts[0].getUri());
	}

	// Done: drops the callback, so nothing more is reported.
	public void b() {
		synchronized (d) {
			h = null;
		}
	}
}
