// Stand-in for AndroidX's MenuHostHelper: the list of menu providers.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuCallback;

public class MenuHostHelper {
	public final CopyOnWriteArrayList<MenuCallback> providers = new CopyOnWriteArrayList<>();
}
