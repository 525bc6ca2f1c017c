// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo: one shown popup and its menu.
package menu;

public class PopupInfo {
	public MenuModel menu;
}
