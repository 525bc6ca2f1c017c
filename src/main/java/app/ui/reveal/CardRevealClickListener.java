/*
 * Handles clicks on a toggle button. The first click fills in a card's two texts, shows the card,
 * relabels the button and starts an animation on the card. A later click, once the button carries
 * the new label, dismisses the dialog. All views and the dialog are passed in at construction and
 * held in final fields.
 */
package app.ui.reveal;

import app.pulse.PulseUpdateListener;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrevik.hxaudio.MainActivity;
import com.calrevik.hxaudio.R;

import app.interpolator.InterpolatorFactory;
import app.support.MessageDialog;

public final class CardRevealClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Button toggleButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final CardView resultCard;
    public final MessageDialog resultDialog;

    public CardRevealClickListener(MainActivity activity, Button toggleButton, TextView titleView, TextView subtitleView, CardView resultCard, MessageDialog resultDialog) {
        this.activity = activity;
        this.toggleButton = toggleButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.resultCard = resultCard;
        this.resultDialog = resultDialog;
    }

    @Override
    public final void onClick(View view) {
        // The first click reveals the card; once the button shows the closing label, a click dismisses the dialog.
        if (toggleButton.getText() == activity.getText(R.string.label_unit_space)) {
            resultDialog.dismiss();
        } else {
            titleView.setText(R.string.delay_thumbnail_caption);
            subtitleView.setText(R.string.intake_thumbnail_caption);

            resultCard.setVisibility(View.VISIBLE);
            // The new label is what sends the next click down the dismiss branch.
            toggleButton.setText(R.string.label_unit_space);

            // The value dips from 1.0 to 0.8, overshoots to 1.1 and settles back at 1.0 over 1350
            // ms, and each step goes to the listener acting on the card.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.1f, 1.0f);
            animator.setDuration(1350L);
            animator.setInterpolator(InterpolatorFactory.create(2));
            animator.addUpdateListener(new PulseUpdateListener(3, resultCard));

            // The play position is set 200 ms into the 1350 ms run before starting.
            animator.setCurrentPlayTime(200L);
            animator.start();
        }
    }
}
