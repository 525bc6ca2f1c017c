// Stand-in for AppCompat's SubMenuBuilder: a menu opened from an item of its parent menu.
package menu;

import android.content.Context;

public class SubMenuModel extends MenuModel {
	public final MenuModel parentMenu;
	public final MenuItemModel item;

	public SubMenuModel(Context context, MenuModel parentMenu, MenuItemModel item) {
		super(context);
		this.parentMenu = parentMenu;
		this.item = item;
	}

	@Override
	public MenuModel getRootMenu() {
		return parentMenu.getRootMenu();
	}
}
