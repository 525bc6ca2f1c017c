// Stand-in for a library tap tracker: counts quick successive releases.
package n1;

public class TapTracker {
	public long lastTapTime;
	// Set while releases follow each other closely.
	public boolean tapping;
	// Releases in the current streak.
	public int streak;

	public void commit() {
		streak = tapping ? streak + 1 : 1;
	}
}
