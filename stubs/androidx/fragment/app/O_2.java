// Stand-in for an AndroidX fragment cancellation callback.
package androidx.fragment.app;

public interface O_2 {
	void a();
}
