/*
 * Re-enables the stored button when run; ToggleSwitchListener posts it with a one-second delay
 * after disabling a switch.
 */
package app.equalizer;

import android.widget.CompoundButton;

public final class EnableRunnable implements Runnable {
    public final int kind;
    public final CompoundButton button;

    public EnableRunnable(CompoundButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override // java.lang.Runnable
    public final void run() {
        button.setEnabled(true);
    }
}
