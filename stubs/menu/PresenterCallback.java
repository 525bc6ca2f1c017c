// Stand-in for AppCompat's MenuPresenter.Callback.
package menu;

public interface PresenterCallback {
	void onCloseMenu(MenuModel menu, boolean allMenus);

	boolean onOpenSubMenu(MenuModel menu);
}
