// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: fetches
// the emoji font from a font provider and reports to its callback.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import config.FontLoader;
import fonts.FontResult;

public class FontRequestMetadataLoader {
	public final Context mContext;
	public final FontRequest request;
	public final FontLoader mFontProviderHelper;
	// Guards mCallback, which cleanUp() clears while a load may still be running.
	public final Object mLock = new Object();
	public c_2 mCallback;

	public FontRequestMetadataLoader(Context context, FontRequest request, FontLoader loader) {
		this.mContext = context.getApplicationContext();
		this.request = request;
		this.mFontProviderHelper = loader;
	}

	// Asks the font provider for the font; throws when the provider or the font is not found.
	public FontResult retrieveFontInfo() {
		FontsContract.FontFamilyResult result;
		try {
			// Calls FontsContract directly and ignores mFontProviderHelper, which emoji2's loader
			// fetches through.
			result = FontsContract.fetchFonts(mContext, null, request);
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
	public void cleanUp() {
		synchronized (mLock) {
			// Only the callback is cleared; emoji2's also unregisters its observer and shuts down
			// its executor.
			mCallback = null;
		}
	}
}
