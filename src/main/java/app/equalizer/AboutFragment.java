/*
 * Shows the about screen and routes its five clickable views through LinkClickListener, which
 * calls back into openUrl for the link kinds.
 */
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

import com.calrevik.hxaudio.R;

public class AboutFragment extends Fragment {
    /**
     * Wraps the view intent in a chooser. Any exception, such as no app handling the link, is
     * shown as a toast with its message instead of propagating.
     */
    public final void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(Intent.createChooser(intent, "选择浏览器"));
        } catch (Exception e) {
            Toast.makeText(getContext(), "Open Error: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ImageView link1 = view.findViewById(R.id.about_link1);
        ImageView link2 = view.findViewById(R.id.about_link2);
        ImageView link3 = view.findViewById(R.id.about_link3);
        TextView infoText = view.findViewById(R.id.about_info);
        TextView donateText = view.findViewById(R.id.about_donate);
        // The number passed to each listener picks its action in LinkClickListener: 0 opens the
        // info dialog, 1 to 3 open links, and 4 opens the donation page.
        infoText.setOnClickListener(new LinkClickListener(this, 0));
        link1.setOnClickListener(new LinkClickListener(this, 1));
        link2.setOnClickListener(new LinkClickListener(this, 2));
        link3.setOnClickListener(new LinkClickListener(this, 3));
        donateText.setOnClickListener(new LinkClickListener(this, 4));
        return view;
    }
}
