// Stand-in for AndroidX's TextView helper: holds the view it serves.
package text;

import android.widget.TextView;

public class TextViewHelper {
	private final TextView textView;

	public TextViewHelper(TextView textView) {
		this.textView = textView;
	}
}
