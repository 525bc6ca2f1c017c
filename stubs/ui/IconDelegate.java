// Stand-in for Material's ClearTextEndIconDelegate: fades the end icon in or out.
package ui;

import android.view.View;

public class IconDelegate {
	public final View icon;

	public IconDelegate(View icon) {
		this.icon = icon;
	}

	public void animateIcon(boolean show) {
		if (show) {
			icon.setVisibility(View.VISIBLE);
			// Fades only; Material's icon also scales in.
			icon.animate().alpha(1f);
		} else {
			icon.animate().alpha(0f).withEndAction(() -> icon.setVisibility(View.GONE));
		}
	}
}
