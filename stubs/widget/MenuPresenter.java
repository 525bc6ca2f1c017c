// Stand-in for AppCompat's BaseMenuPresenter: its callback, its menu and the id of the item whose
// submenu is open.
package widget;

import menu.MenuModel;
import menu.PresenterCallback;

public class MenuPresenter {
	public PresenterCallback callback;
	public MenuModel menu;
	public int openSubMenuId;
}
