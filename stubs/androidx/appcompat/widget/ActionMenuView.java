// Stand-in for AppCompat's ActionMenuView: only the two listener fields this app reads.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import widget.MenuItemClickListener;
import widget.ToolbarMenuListener;

public class ActionMenuView extends LinearLayout {
	// Told when the menu's mode changes.
	public ToolbarMenuListener mMenuBuilderCallback;
	// Told when a menu item is clicked.
	public MenuItemClickListener mOnMenuItemClickListener;

	public ActionMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
