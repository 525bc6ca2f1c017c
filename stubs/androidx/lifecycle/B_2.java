// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner: counters, sent flags and its registry.
package androidx.lifecycle;

public class B_2 {
	// Started and resumed activity counts.
	public int a;
	public int b;
	// Whether ON_PAUSE and ON_STOP were sent; both start as sent.
	public boolean c = true;
	public boolean d = true;
	public final Registry f = new Registry();

	// Stand-in for LifecycleRegistry: keeps the last event handed to it.
	public static class Registry {
		public l_2 event;

		public void d(l_2 event) {
			this.event = event;
		}
	}
}
