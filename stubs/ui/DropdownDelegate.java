// Stand-in for Material's DropdownMenuEndIconDelegate: the dropdown field and its end icon.
package ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownDelegate {
	public final AutoCompleteTextView autoComplete;
	public final View icon;
	public boolean iconChecked;
	public boolean popupShowing;

	public DropdownDelegate(AutoCompleteTextView autoComplete, View icon) {
		this.autoComplete = autoComplete;
		this.icon = icon;
	}

	// The icon shows the checked (open) state through its drawable state.
	public void setIconChecked(boolean checked) {
		if (iconChecked != checked) {
			iconChecked = checked;
			// Changes without animation, unlike Material, which animates the icon.
			icon.setActivated(checked);
		}
	}
}
