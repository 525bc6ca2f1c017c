// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner: counters, sent flags and its registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
	public int mStartedCounter;
	public int mResumedCounter;
	// Both start as sent.
	public boolean mPauseSent = true;
	public boolean mStopSent = true;
	public final Registry mRegistry = new Registry();

	// Stand-in for LifecycleRegistry: keeps the last event handed to it.
	public static class Registry {
		public Lifecycle.Event event;

		/**
		 * Records it; LifecycleRegistry also moves state and notifies observers.
		 */
		public void handleLifecycleEvent(Lifecycle.Event event) {
			this.event = event;
		}
	}
}
