// Stand-in for AppCompat's MenuItemHoverListener.
package widget;

import menu.MenuItemModel;
import menu.MenuModel;

public interface MenuHoverListener {
	void onItemHoverEnter(MenuModel menu, MenuItemModel menuItem);

	void onItemHoverExit(MenuModel menu, MenuItemModel menuItem);
}
