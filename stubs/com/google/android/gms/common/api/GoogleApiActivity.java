// Stand-in for Play services' GoogleApiActivity: an Activity that starts resolutions.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
}
