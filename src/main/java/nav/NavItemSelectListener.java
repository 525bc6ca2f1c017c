/*
 * Carries a kind and a target object. When run as a Runnable it runs the work field of its target,
 * which must then be a WorkTracker.
 */
package nav;

import navigation.ItemSelectedListener;
import work.WorkTracker;

/**
 * Kind 7 is the bottom navigation's listener, whose target is the MainActivity that switches the
 * screens. Kind 6 is queued work, whose target is a WorkTracker.
 */
public final class NavItemSelectListener implements ItemSelectedListener, Runnable {
    public final int kind;
    public final Object target;

    public NavItemSelectListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((WorkTracker) target).work.run();
    }
}
