// Stand-in for AppCompat's action mode callback wrapper: the wrapped callback and the calls the
// action mode makes; whoever hands one in supplies the calls.
package wrappers;

import actionview.BaseActionMode;

import menu.MenuModel;

public abstract class ActionModeCallback {
	public Object wrapped;

	public abstract void onDestroyActionMode(BaseActionMode mode);

	public abstract boolean onPrepareActionMode(BaseActionMode mode, MenuModel menu);
}
