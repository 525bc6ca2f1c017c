package app.equalizer;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {
    /**
     * Opens the link through a chooser so the user picks the browser. Any failure, such as no app
     * able to handle the intent, becomes a toast with the exception message rather than a crash.
     */
    public final void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(Intent.createChooser(intent, "选择浏览器"));
        } catch (Exception e) {
            Toast.makeText(y(), "Open Error: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View n(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131427374, viewGroup, false);
        ImageView findViewById = (ImageView) inflate.findViewById(2131231274);
        ImageView imageView2 = (ImageView) inflate.findViewById(2131230968);
        ImageView imageView3 = (ImageView) inflate.findViewById(2131230830);
        TextView textView = (TextView) inflate.findViewById(2131231256);
        TextView textView2 = (TextView) inflate.findViewById(2131230901);
        textView.setOnClickListener(new LinkClickListener(this, 0));
        findViewById.setOnClickListener(new LinkClickListener(this, 1));
        imageView2.setOnClickListener(new LinkClickListener(this, 2));
        imageView3.setOnClickListener(new LinkClickListener(this, 3));
        textView2.setOnClickListener(new LinkClickListener(this, 4));
        return inflate;
    }
}
