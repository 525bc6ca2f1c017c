// Stand-in for AndroidX core's ColorStateListInflaterCompat.
package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class ColorStateListInflaterCompat {
	/**
	 * Delegates to the framework; AndroidX's parses the XML itself, adding lStar.
	 */
	public static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
		return ColorStateList.createFromXml(resources, parser, theme);
	}
}
