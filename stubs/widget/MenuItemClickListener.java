// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener: only the type, since the app
// calls none of its methods.
package widget;

public interface MenuItemClickListener {
}
