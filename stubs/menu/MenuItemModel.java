// Stand-in for AppCompat's MenuItemImpl: only the item id.
package menu;

public class MenuItemModel {
	public int id;
}
