// Stand-in for AppCompat's CascadingMenuPopup: the hover handler and the menus shown, outermost first.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingPopup {
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final ArrayList<PopupInfo> shownMenus = new ArrayList<>();
}
