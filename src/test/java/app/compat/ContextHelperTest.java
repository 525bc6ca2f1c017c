/*
 * Robolectric tests of the ContextHelper permission checks and color state list lookup, and of
 * NotificationAction, NotificationBuilder and SerialExecutor. Results follow the convention of 0
 * for granted, -1 for denied and -2 for a refused app-op.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.*;
import android.os.Process;
import android.util.SparseArray;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import app.notification.*;
import app.support.SerialExecutor;
import java.util.ArrayDeque;
import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContextHelperTest extends AppStaticsReset {
  static final String POST = "android.permission.POST_NOTIFICATIONS", SAW = "android.permission.SYSTEM_ALERT_WINDOW";
  final Application app = RuntimeEnvironment.getApplication();


  @Test
  public void postNotificationsBeforeTiramisuFollowsNotificationsEnabled() {
    // Below API 33 there is no runtime grant for notifications, so the check follows whether
    // notifications are enabled: enabled gives 0 and disabled gives -1.
    ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 32);
    try {
      for (boolean on : new boolean[] {true, false}) {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(on);
        assertEquals(on ? 0 : -1, ContextHelper.checkPermission(app, POST));
      }
    } finally {
      // Restored in finally, so the forced SDK level does not leak into other tests even when an
      // assertion fails.
      ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
    }
  }

  @Test
  public void checkPermissionAndOp() {
    shadowOf(app).grantPermissions(SAW, "android.permission.INTERNET");
    // POST was never granted, so both checks give -1. The granted INTERNET and SAW permissions
    // give 0 while their app-op is untouched.
    assertEquals(-1, ContextHelper.checkPermission(app, POST));
    assertEquals(-1, ContextHelper.checkPermissionAndOp(app, POST));
    assertEquals(0, ContextHelper.checkPermissionAndOp(app, "android.permission.INTERNET"));
    assertEquals(0, ContextHelper.checkPermissionAndOp(app, SAW));
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.permissionToOp(SAW),
        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    // The permission is still granted, but the errored app-op turns the result into -2.
    assertEquals(-2, ContextHelper.checkPermissionAndOp(app, SAW));
    ContextWrapper noPackage = new ContextWrapper(app) {
      public String getPackageName() { return null; }
    };
    // With no package name the op is still checked while the uid owns packages. Once the uid has
    // none, the result is -1.
    assertEquals(-2, ContextHelper.checkPermissionAndOp(noPackage, SAW));
    shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid());
    assertEquals(-1, ContextHelper.checkPermissionAndOp(noPackage, SAW));
  }

  @Test
  public void colorStateListIsInflatedCachedAndStaleEntryDropped() {
    int id = android.R.color.primary_text_light;
    ColorStateList first = ContextHelper.getColorStateList(app, id);
    assertTrue(first.isStateful());
    assertSame(first, ContextHelper.getColorStateList(app, id));

    SparseArray<ResourcesCompat.ColorStateListCacheEntry> cache = ResourcesCompat.sColorStateCaches.get(
        new ResourcesCompat.ColorStateListCacheKey(app.getResources(), app.getTheme()));
    Configuration old = new Configuration(app.getResources().getConfiguration());
    // Flips between portrait (1) and landscape (2), so the planted entry's configuration no longer
    // matches the resources.
    old.orientation = old.orientation == 1 ? 2 : 1;
    cache.put(id, new ResourcesCompat.ColorStateListCacheEntry(first, old, app.getTheme()));
    ColorStateList fresh = ContextHelper.getColorStateList(app, id);
    // The mismatch makes the entry stale, so a new list is inflated and replaces it in the cache.
    assertNotSame(first, fresh);
    assertSame(fresh, cache.get(id).mValue);

    assertEquals(0xFF000000, ContextHelper.getColorStateList(app, android.R.color.black).getDefaultColor());
    // Black is a plain color rather than a state list, and it leaves no entry in the cache.
    assertNull(cache.get(android.R.color.black));
  }

  @Test
  public void notificationActionBuilderAndSerialExecutor() {
    NotificationAction action = new NotificationAction("play", null);
    // The icon object and the plain id field carry the same resource id.
    assertEquals(0x7f070088, action.icon.mInt1);
    assertEquals(0x7f070088, action.iconResId);
    String text = "x".repeat(5120);
    // Text is capped at 5120 characters: 5121 are cut to 5120, exactly 5120 come back as the same
    // instance, and null stays null.
    assertEquals(text, NotificationBuilder.limitText(text + "y").toString());
    assertSame(text, NotificationBuilder.limitText(text));
    assertNull(NotificationBuilder.limitText(null));

    NotificationBuilder builder = new NotificationBuilder();
    NotificationCompat.Style style = new NotificationCompat.Style();
    style.builder = new NotificationBuilder();
    builder.setStyle(style);
    assertSame(style, builder.style);
    // setStyle links both ways and replaces the builder the style held before.
    assertSame(builder, style.builder);

    ArrayDeque<Runnable> handed = new ArrayDeque<>();
    SerialExecutor serial = new SerialExecutor(handed::add);
    StringBuilder order = new StringBuilder();
    for (String s : "a b c".split(" ")) serial.execute(() -> order.append(s));
    while (!handed.isEmpty()) {
      // Only one task is handed to the underlying executor at a time, and the next one is handed
      // over only after the previous one has run.
      assertEquals(1, handed.size());
      handed.poll().run();
    }
    assertEquals("abc", order.toString());
    // Once the queue is drained, a new task is handed off directly.
    serial.execute(() -> order.append("d"));
    handed.poll().run();
    assertEquals("abcd", order.toString());
  }
}
