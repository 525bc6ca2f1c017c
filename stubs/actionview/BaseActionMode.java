// Stand-in for AppCompat's ActionMode: only the members this app's action mode uses.
package actionview;

import android.view.MenuInflater;
import android.view.View;

import menu.MenuModel;

public abstract class BaseActionMode {
	public boolean titleOptionalHint;

	public abstract void finish();

	public abstract View getCustomView();

	public abstract MenuModel getMenu();

	public abstract MenuInflater getMenuInflater();

	public abstract CharSequence getSubtitle();

	public abstract CharSequence getTitle();

	public abstract void invalidate();

	/**
	 * Abstract here; AppCompat's returns false unless overridden.
	 */
	public abstract boolean isTitleOptional();

	public abstract void setCustomView(View view);

	public abstract void setSubtitle(int resId);

	public abstract void setSubtitle(CharSequence subtitle);

	public abstract void setTitle(int resId);

	public abstract void setTitle(CharSequence title);

	public void setTitleOptionalHint(boolean titleOptional) {
		titleOptionalHint = titleOptional;
	}
}
