// Stand-in for AndroidX's CancellationSignal.OnCancelListener.
package oscompat;

public interface CancelListener {
	void onCancel();
}
