// Stand-in for AppCompat's Toolbar menu listener: tells the toolbar's menu providers of menu changes.
package widget;

import androidx.appcompat.widget.Toolbar;

import menu.MenuCallback;
import menu.MenuModel;

public class ToolbarMenuListener implements MenuItemClickListener {
	public Toolbar toolbar;

	public void onMenuModeChange(MenuModel menu) {
		for (MenuCallback provider : toolbar.menuHost.providers) {
			provider.onMenuModeChange(menu);
		}
	}
}
