// Stand-in for AppCompat's ActionMenuPresenter: only opening the overflow menu.
package presenters;

public interface OverflowPresenter {
	boolean showOverflowMenu();
}
