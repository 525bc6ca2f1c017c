// Stand-in for AndroidX core's TypefaceCompat.createFromFontInfo.
package graphics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import fonts.FontResult;

public final class TypefaceFactory {
	/**
	 * Builds a typeface from the file of the first font found, in the weight and slant of style
	 * (Typeface.BOLD, ITALIC). Null when no font can be read.
	 */
	public static Typeface create(Context context, FontResult[] fonts, int style) {
		// Takes the first found font. TypefaceCompat picks the font closest to the style's weight
		// and slant.
		for (FontResult font : fonts) {
			if (font.resultCode != 0) {
				continue;
			}
			try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
				if (descriptor == null) {
					return null;
				}
				return new Typeface.Builder(descriptor.getFileDescriptor())
						.setWeight((style & Typeface.BOLD) != 0 ? 700 : 400)
						.setItalic((style & Typeface.ITALIC) != 0)
						.build();
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}
}
