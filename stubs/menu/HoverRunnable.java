// Stand-in for AppCompat's cascading-menu hover task: run a moment after an item is hovered.
package menu;

import java.util.ArrayList;

import compat.CompatWrapper;

public class HoverRunnable implements Runnable {
	private final CompatWrapper wrapper;
	private final PopupInfo next;
	private final MenuItemModel item;
	private final MenuModel menu;

	public HoverRunnable(CompatWrapper wrapper, PopupInfo next, MenuItemModel item, MenuModel menu) {
		this.wrapper = wrapper;
		this.next = next;
		this.item = item;
		this.menu = menu;
	}

	// The popup below the hovered menu, opened by an earlier hover, closes with every popup shown
	// below it, so the hovered menu is the deepest one shown.
	@Override
	public void run() {
		if (next == null) {
			return;
		}
		ArrayList<PopupInfo> shown = ((CascadingPopup) wrapper.target).shownMenus;
		int index = shown.indexOf(next);
		if (index != -1) {
			shown.subList(index, shown.size()).clear();
		}
		// Opens nothing afterwards; AppCompat then performs the hovered item's action to open its
		// submenu.
		next.menu.close(false);
	}
}
