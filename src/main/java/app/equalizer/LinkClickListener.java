/*
 * Handles the about screen's clicks by kind. Kind 0 shows a dialog built from the dialog_about
 * layout, 1 to 3 open fixed web pages through the owning fragment's openUrl, and any other value
 * opens the donation page.
 */
package app.equalizer;

import android.view.LayoutInflater;
import android.view.View;

import com.calrevik.hxaudio.R;

import dialog.DialogBuilder;

public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutFragment owner;

    public LinkClickListener(AboutFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogBuilder builder = new DialogBuilder(owner.getContext());
                LayoutInflater inflater = LayoutInflater.from(owner.getContext());
                View dialogView = inflater.inflate(R.layout.dialog_about, null);
                // The inflated view is set on the builder's params before create, so the dialog
                // that is built shows it as its content.
                builder.params.view = dialogView;
                builder.create().show();
                break;
            case 1:
                owner.openUrl("https://social.example/sample_dev");
                break;
            case 2:
                owner.openUrl("https://code.example/sampledev");
                break;
            case 3:
                owner.openUrl("https://video.example/space/100000000");
                break;
            default:
                owner.openUrl("https://donate.example/a/sampledev/plan");
                break;
        }
    }
}
