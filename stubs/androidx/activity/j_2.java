// Stand-in for an AndroidX activity holder of one pending Runnable, run once then cleared.
package androidx.activity;

public class j_2 {
	public Runnable b;
}
