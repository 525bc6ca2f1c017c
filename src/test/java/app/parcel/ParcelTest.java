/*
 * Checks the parcel layout, the broker transaction, the telemetry client, the resolution redirect,
 * emoji-span deletion and install-result reporting under Robolectric. Parcel checks go through
 * trip. It writes an object, renders the body with fields into an id/size string, reads it back
 * with the creator and requires the rewritten bytes to match exactly. The del helper stores each
 * new Editable in text, and its batch-edit hooks append to log, so log gathers entries across one
 * test.
 */
package app.parcel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.os.*;
import android.text.*;
import android.util.Log;
import android.view.View;
import androidx.emoji2.text.EmojiSpan;
import androidx.profileinstaller.ProfileInstallReceiver;
import app.input.EditableInputConnection;
import app.launch.ActivityLauncher;
import com.google.android.gms.common.api.GoogleApiActivity;
import compat.*;
import java.io.IOException;
import java.util.*;
import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest extends AppStaticsReset {
  /**
   * Last Editable built by del, kept so a rejected deletion can be shown to leave its text
   * untouched.
   */
  Editable text;
  /**
   * Receives "[before|after]" from every batch edit, across all del calls of one test.
   */
  StringBuilder log = new StringBuilder();


  // "id/size" per field, "=int" for 4-byte ones
  static String fields(Parcel in) {
    // The first int must be this fixed header whose high 16 bits are 0xFFFF, meaning the body
    // length comes in the next int rather than in the header.
    assertEquals(20293 | 0xFFFF0000, in.readInt());
    // end is absolute: the length counts bytes after the length int, so it is added to the
    // position just past that int.
    int end = in.readInt() + in.dataPosition();
    String s = "";
    while (in.dataPosition() < end) {
      int h = in.readInt();
      // Each field header keeps the id in the low 16 bits and the size in the high 16, and a high
      // half of 0xFFFF means the size follows in its own int. A nested object such as field 1 of
      // ConnectionOptions shows as 1/48: its own header and length take 8 bytes and its five int
      // fields take 8 bytes each.
      int size = h >>> 16 == 0xFFFF ? in.readInt() : h >>> 16;
      int next = in.dataPosition() + size;
      // Only 4-byte fields have their value printed, so ints and booleans are visible while longs,
      // strings and arrays show only a size, e.g. 4/16 for three ints plus their count and 6/12
      // for "eq" as a length int plus 8 padded bytes.
      s += (h & 0xFFFF) + "/" + size + (size == 4 ? "=" + in.readInt() : "") + " ";
      // Jumping to next instead of relying on the reads keeps the walk aligned for fields whose
      // contents are never read.
      in.setDataPosition(next);
    }
    // Both checks require the fields to fill the body exactly and nothing to follow it in the
    // parcel.
    assertEquals(end, in.dataPosition());
    assertEquals(end, in.dataSize());
    return s;
  }

  static <T extends Parcelable> T trip(Parcelable.Creator<T> creator, Parcelable p, String format) {
    Parcel in = Parcel.obtain(), again = Parcel.obtain();
    p.writeToParcel(in, 0);
    in.setDataPosition(0);
    // The layout is checked before reading, so a wrong format fails here rather than inside the
    // creator.
    assertEquals(format, fields(in));
    in.setDataPosition(0);
    T read = creator.createFromParcel(in);
    read.writeToParcel(again, 0);
    // Byte equality after a write-read-write trip shows the creator restores every field that
    // writeToParcel emits.
    assertArrayEquals(in.marshall(), again.marshall());
    return read;
  }

  @Test
  public void parcelsKeepFormatAndRoundTrip() {
    CapabilityInfo cap = new CapabilityInfo(7, true, false, 3, 9);
    // Booleans travel as 4-byte ints, hence 2/4=1 and 3/4=0.
    trip(CapabilityInfo.CREATOR, cap, "1/4=7 2/4=1 3/4=0 4/4=3 5/4=9 ");
    // Null objects and arrays are left out entirely: fields 4 and 6 are missing here, and field 1
    // is missing in the next case.
    trip(ConnectionOptions.CREATOR, new ConnectionOptions(cap, true, false, null, 500, null),
        "1/48 2/4=1 3/4=0 5/4=500 ");
    trip(ConnectionOptions.CREATOR, new ConnectionOptions(null, false, true, new int[] {1, 2, 3}, 0,
        new int[] {4}), "2/4=0 3/4=1 4/16 5/4=0 6/8 ");
    ModuleInfo m = new ModuleInfo(1, 2, 3, 1L << 40, -5L, "eq", null, 8, -9);
    // Field 7 is null and so absent, and the int -9 prints as read.
    trip(ModuleInfo.CREATOR, m, "1/4=1 2/4=2 3/4=3 4/8 5/8 6/12 8/4=8 9/4=-9 ");
    // The null element survives the trip, so two items come back.
    ItemList l = trip(ItemList.CREATOR, new ItemList(5, Arrays.asList(m, null)), "1/4=5 2/104 ");
    assertEquals(2, l.items.size());
  }

  @Test
  public void brokerSendsTransaction46AndRethrowsReplyException() {
    ServiceCallbacks callbacks = new ServiceCallbacks();
    List<String> seen = new ArrayList<>();
    Binder broker = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
        // Records the transaction code, whether the callbacks binder arrived as the same object,
        // the int written ahead of the request, and the request's field layout.
        seen.add(code + " " + (data.readStrongBinder() == callbacks) + " " + data.readInt() + " " + fields(data));
        // Only the second call gets an exception reply, so the first must return normally and the
        // second must rethrow it.
        if (seen.size() > 1) reply.writeException(new SecurityException("denied"));
        else reply.writeNoException();
        return true;
      }
    };
    GmsServiceBrokerProxy proxy = new GmsServiceBrokerProxy(broker);
    ServiceRequest request = new ServiceRequest(6, 270, 12, null, null);
    proxy.getService(callbacks, request);
    // 46 is the transaction code the proxy must use, and the int 1 precedes the request body.
    assertEquals("[46 true 1 1/4=6 2/4=270 3/4=12 ]", seen.toString());
    try {
      proxy.getService(callbacks, request);
      fail();
    } catch (SecurityException e) {
      assertEquals("denied", e.getMessage());
    }
  }

  @Test
  public void telemetryClientAndConnectionClear() {
    TelemetryClient client = new TelemetryClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(),
        new client.ClientSettings(), new config.TelemetryOptions(), null, null);
    String desc = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    // A null binder yields no interface.
    assertNull(client.createServiceInterface(null));
    Binder binder = new Binder();
    // A binder with no local interface is wrapped in a proxy carrying the service descriptor.
    TelemetryServiceProxy wrapped = (TelemetryServiceProxy) client.createServiceInterface(binder);
    assertSame(binder, wrapped.asBinder());
    assertEquals(desc, wrapped.descriptor);
    binder.attachInterface(wrapped, desc);
    // Once the binder has a local interface under that descriptor, it is returned as is instead of
    // being wrapped again.
    assertSame(wrapped, client.createServiceInterface(binder));
    assertTrue(client.getGetServiceRequestExtraArgs().isEmpty());

    ClientConnection[] c = new ClientConnection[2];
    for (int i = 0; i < 2; i++) {
      client.mCallbackProxyList.add(c[i] = new ClientConnection(client, i, null) {
        public void onResult(app.status.ConnectionStatus r) {}
        public boolean isReady() { return true; }
      });
    }
    // clear drops its connection and removes only itself from the client's list.
    c[0].clear();
    assertNull(c[0].connected);
    assertEquals(Arrays.asList(c[1]), client.mCallbackProxyList);
  }

  @Test
  public void resolutionRedirectStartsRequest2AndDismisses() {
    GoogleApiActivity act = Robolectric.buildActivity(GoogleApiActivity.class).setup().get();
    Intent intent = new Intent("resolve");
    Dialog d = new Dialog(act);
    Object[] hosts = {act, new ActivityLauncher(act)};
    // Mode 0 starts from the activity itself and mode 1 goes through the ActivityLauncher; both
    // must use request code 2 and dismiss the dialog.
    for (int mode = 0; mode < 2; mode++) {
      d.show();
      new ResolutionRedirect(intent, hosts[mode], mode).onClick(d, -1);
      ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
      assertSame(intent, r.intent);
      assertEquals(2, r.requestCode);
      assertFalse(d.isShowing());
    }
    // From here Robolectric throws ActivityNotFoundException for intents no activity resolves, so
    // the redirect must log the failure under DialogRedirect and still dismiss.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    d.show();
    new ResolutionRedirect(intent, act, 0).onClick(d, -1);
    assertFalse(d.isShowing());
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("DialogRedirect").get(0);
    assertTrue(item.type == Log.ERROR && item.msg.startsWith("Failed to start resolution intent."));
    assertTrue(item.throwable instanceof ActivityNotFoundException);
  }

  /**
   * Puts an EmojiSpan over indices 1 to 3 and sets a selection unless sel0 is negative. It then
   * runs deleteEmojiSpans with before characters to delete, none after, and cp as the last flag.
   */
  boolean del(String s, int sel0, int sel1, int before, boolean cp) {
    text = new SpannableStringBuilder(s);
    text.setSpan(new EmojiSpan(), 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (sel0 >= 0) Selection.setSelection(text, sel0, sel1);
    View view = new View(RuntimeEnvironment.getApplication());
    return ProfileInstallReporter.deleteEmojiSpans(new EditableInputConnection(view, true) {
      public boolean beginBatchEdit() { log.append('[').append(text); return true; }
      public boolean endBatchEdit() { log.append('|').append(text).append(']'); return true; }
    }, text, before, 0, cp);
  }

  @Test
  public void deleteEmojiSpansAndInstallResults() {
    // A caret at 3 sits inside the span, so deleting one character backwards removes the whole
    // span XYZ and leaves "ab".
    assertTrue(del("aXYZb", 3, 3, 1, false));
    // With cp set, the span over the surrogate pair and Z is removed the same way.
    assertTrue(del("a\uD83D\uDE00Zb", 3, 3, 1, true));
    // Each rejected case returns false without opening a batch edit: a null connection, a negative
    // count, no selection, a non-empty selection, a lone low surrogate before the caret in cp
    // mode, and a caret outside the span.
    assertFalse(ProfileInstallReporter.deleteEmojiSpans(null, null, 1, 0, false));
    assertFalse(del("aXYZb", 3, 3, -1, false));
    assertFalse(del("aXYZb", -1, -1, 1, false));
    assertFalse(del("aXYZb", 1, 3, 1, false));
    assertFalse(del("a\uDE00XYZ", 2, 2, 1, true));
    assertFalse(del("aXYZbc", 6, 6, 1, false));
    // The last rejected call left its text unchanged.
    assertEquals("aXYZbc", text.toString());
    // Only the two accepted deletions opened batch edits.
    assertEquals("[aXYZb|ab][a\uD83D\uDE00Zb|ab]", log.toString());

    IOException io = new IOException();
    ProfileInstallReporter reporter = new ProfileInstallReporter();
    // Codes 1 and 10 log their names at debug level (3), code 7 logs at error level (6) with the
    // exception attached, and code 9 logs an empty debug message.
    reporter.onResult(1, null);
    reporter.onResult(7, io);
    reporter.onResult(9, null);
    ProfileInstallReceiver receiver = new ProfileInstallReceiver();
    // An ordered pending result must be set before the receiver can take a result code;
    // CompatWrapper passes code 10 on to it.
    receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
    new CompatWrapper(0, receiver).onResult(10, null);
    assertEquals(10, receiver.getResultCode());
    String all = "";
    for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("ProfileInstaller")) all += i.type + i.msg + ",";
    assertEquals("3RESULT_INSTALL_SUCCESS,6RESULT_IO_EXCEPTION,3,3RESULT_INSTALL_SKIP_FILE_SUCCESS,", all);
    assertSame(io, ShadowLog.getLogsForTag("ProfileInstaller").get(1).throwable);
  }
}
