/*
 * Builds the settings screen: three switches, a collapsible mode panel and three mode choices,
 * each restored from preferences and wired to the listeners in this package. The fragment's
 * handler and its expanded flag are state that those listeners share. showResetDialog is what the
 * mode listener calls after it saves a new mode.
 */
package app.equalizer;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.calrevik.hxaudio.R;

import app.support.DialogParams;
import dialog.DialogBuilder;
import prefs.PrefsHelper;

public class SettingsFragment extends Fragment {
    /**
     * Main-thread handler that ToggleSwitchListener uses to re-enable a switch after its delay.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Whether the mode panel is open; only the expand toggle in ModeClickListener flips it.
     */
    public boolean expanded = false;

    /**
     * Shows a non-cancelable dialog whose only button restarts the app through
     * RestartDialogListener, so after a mode change the user can only confirm the restart.
     */
    public final void showResetDialog() {
        DialogBuilder builder = new DialogBuilder(getContext());
        DialogParams params = builder.params;

        params.title = params.context.getText(R.string.mode_dialog_title);
        params.message = params.context.getText(R.string.mode_dialog_message);

        RestartDialogListener listener = new RestartDialogListener(this);
        params.positiveButtonText = params.context.getText(R.string.mode_dialog_restart);
        params.positiveButtonListener = listener;

        params.cancelable = false;

        builder.create().show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);

        MaterialSwitch holdSwitch = root.findViewById(R.id.hold_switch);
        MaterialSwitch bassSwitch = root.findViewById(R.id.bass_switch);
        MaterialSwitch surroundSwitch = root.findViewById(R.id.surround_switch);

        TextView expandButton = root.findViewById(R.id.mode_expand_button);
        LinearLayout expandContent = root.findViewById(R.id.mode_expand_content);
        CardView expandCard = root.findViewById(R.id.mode_expand_card);

        TextView mode1Button = root.findViewById(R.id.mode1_button);
        TextView mode2Button = root.findViewById(R.id.mode2_button);
        TextView mode3Button = root.findViewById(R.id.mode3_button);

        ImageView expandIcon = root.findViewById(R.id.mode_expand_arrow);
        ImageView icon1 = root.findViewById(R.id.mode1_icon);
        ImageView icon2 = root.findViewById(R.id.mode2_icon);
        ImageView icon3 = root.findViewById(R.id.mode3_icon);

        // Without pro the hold switch is disabled and dimmed to 60 percent opacity, though it
        // still shows the saved state.
        if (!PrefsHelper.isPro) {
            holdSwitch.setEnabled(false);
            holdSwitch.setAlpha(0.6f);
        }

        boolean isHold = PrefsHelper.getBoolean("hold_back", false);
        boolean isVirtualBass = PrefsHelper.getBoolean("virtual_bass", false);
        boolean isSurround = PrefsHelper.getBoolean("surround", false);

        // States are set before the listeners are attached, so restoring them does not write
        // preferences, toggle effects or start the hold service.
        holdSwitch.setChecked(isHold);
        bassSwitch.setChecked(isVirtualBass);
        surroundSwitch.setChecked(isSurround);

        holdSwitch.setOnCheckedChangeListener(new HoldSwitchListener());
        bassSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(0, this));
        surroundSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(1, this));

        // Kind 3 makes this listener the expand toggle, with the card and the content as the views
        // it resizes.
        expandButton.setOnClickListener(
            new ModeClickListener(this, expandIcon, expandCard, expandContent, 3)
        );

        // mode1 defaults to true, so with no saved choice the first mode shows as selected; if all
        // three flags are false, no icon is set.
        boolean mode1 = PrefsHelper.getBoolean("mode1", true);
        boolean mode2 = PrefsHelper.getBoolean("mode2", false);
        boolean mode3 = PrefsHelper.getBoolean("mode3", false);

        // The checks run in order, so if more than one flag is true the first one wins.
        if (mode1) {
            icon1.setImageResource(R.drawable.ic_mode_selected);
            icon2.setImageResource(R.drawable.ic_mode_unselected);
            icon3.setImageResource(R.drawable.ic_mode_unselected);
        } else if (mode2) {
            icon1.setImageResource(R.drawable.ic_mode_unselected);
            icon2.setImageResource(R.drawable.ic_mode_selected);
            icon3.setImageResource(R.drawable.ic_mode_unselected);
        } else if (mode3) {
            icon1.setImageResource(R.drawable.ic_mode_unselected);
            icon2.setImageResource(R.drawable.ic_mode_unselected);
            icon3.setImageResource(R.drawable.ic_mode_selected);
        }

        // the first icon passed is the one that gets selected
        mode1Button.setOnClickListener(
            new ModeClickListener(this, icon1, icon2, icon3, 0)
        );
        mode2Button.setOnClickListener(
            new ModeClickListener(this, icon2, icon1, icon3, 1)
        );
        mode3Button.setOnClickListener(
            new ModeClickListener(this, icon3, icon1, icon2, 2)
        );

        return root;
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
    }
}
