// Stand-in for AndroidX's ComponentActivity: a plain Activity here.
package androidx.activity;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike AndroidX's.
 */
public class ComponentActivity extends Activity {
}
