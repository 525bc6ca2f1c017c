// Stand-in for AppCompat's MenuBuilder: only the members this app calls.
package menu;

import android.content.Context;

public class MenuModel {
	private final Context context;
	private boolean preventDispatchingItemsChanged;
	// A MenuItem.SHOW_AS_ACTION_* value for items added without one.
	public int defaultShowAsAction;
	public MenuCallback callback;

	public MenuModel(Context context) {
		this.context = context;
	}

	// No presenters are attached to this stand-in menu, so closing it has no one to tell.
	public void close(boolean allMenus) {
	}

	// A plain menu is its own root.
	public MenuModel getRootMenu() {
		return this;
	}

	public void stopDispatchingItemsChanged() {
		preventDispatchingItemsChanged = true;
	}

	public void startDispatchingItemsChanged() {
		// Sends no held-back item changes, unlike MenuBuilder.
		preventDispatchingItemsChanged = false;
	}
}
