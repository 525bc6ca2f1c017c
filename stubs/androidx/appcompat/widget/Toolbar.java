// Stand-in for AppCompat's Toolbar: only the menu host whose providers this app reads.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.MenuHostHelper;

public class Toolbar extends FrameLayout {
	public final MenuHostHelper menuHost = new MenuHostHelper();

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
