/*
 * Exposes AndroidX permission and resource routines as static calls. checkPermission checks a
 * permission for this process, except that when ParcelWriter.isTiramisuOrLater reports false the
 * notification permission is answered from whether notifications are enabled. checkPermissionAndOp
 * adds the permission's app op to that check. getColorStateList shares ResourcesCompat's static
 * color cache and its lock. It uses a cached entry when one still fits, otherwise inflates the XML
 * itself and caches the result, and passes plain colors or failed inflations to the framework
 * without caching them.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Binder;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.app.AppOpsManagerCompat.Api29Impl;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.ResourcesCompat.ColorStateListCacheEntry;
import androidx.core.content.res.ResourcesCompat.ColorStateListCacheKey;
import androidx.core.util.ObjectsCompat;

import java.util.WeakHashMap;

import util.ParcelWriter;

public abstract class ContextHelper {
    public static final Object placeholder = null;

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED; a null permission throws before any lookup
     * is made.
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // POST_NOTIFICATIONS became a runtime permission only in Android 13, so on older releases
        // the notifications-enabled setting answers for it.
        if (!ParcelWriter.isTiramisuOrLater() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return new NotificationManagerCompat(context).mNotificationManager.areNotificationsEnabled()
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        } else {
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
    }

    /**
     * Returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), or -2 when the permission is held
     * but its app op is not allowed.
     */
    public static int checkPermissionAndOp(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();

        int check = context.checkPermission(permission, pid, uid);
        if (check == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        } else {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // A permission with no matching app op counts as granted once the permission check has
            // passed.
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED;
            } else {
                // Without a package name, the first package registered for the uid is used; a uid
                // with no packages is denied.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager()
                        .getPackagesForUid(uid);
                    if (packagesForUid != null && packagesForUid.length > 0) {
                        packageName = packagesForUid[0];
                    } else {
                        return PackageManager.PERMISSION_DENIED;
                    }
                }

                // uid came from Process.myUid(), so only the package comparison decides. A name
                // taken from getPackageName matches. A name from the uid fallback is compared
                // against a null getPackageName(), fails, and sends the check down the proxy
                // branch.
                boolean isSamePackage = Process.myUid() == uid
                    && ObjectsCompat.equals(context.getPackageName(), packageName);
                if (isSamePackage) {
                    AppOpsManager appOpsManager = Api29Impl.getSystemService(context);
                    // The op is checked for the calling uid first. Only if that is allowed is it
                    // checked again for this uid with the op package name; otherwise the first
                    // mode is the result.
                    int noteOp = Api29Impl.checkOpNoThrow(
                        appOpsManager, op, Binder.getCallingUid(), packageName);
                    if (noteOp == AppOpsManager.MODE_ALLOWED) {
                        check = Api29Impl.checkOpNoThrow(
                            appOpsManager, op, uid, Api29Impl.getOpPackageName(context));
                    } else {
                        check = noteOp;
                    }
                } else {
                    AppOpsManager systemService = AppOpsManagerCompat.getSystemService(
                        context,
                        AppOpsManager.class
                    );
                    check = AppOpsManagerCompat.noteProxyOpNoThrow(systemService, op, packageName);
                }

                return check == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
            }
        }
    }

    public static ColorStateList getColorStateList(Context ctx, int resId) {
        ColorStateList colorStateList;
        Resources resources = ctx.getResources();
        Resources.Theme theme = ctx.getTheme();
        ColorStateListCacheKey key = new ColorStateListCacheKey(resources, theme);

        // Every read and write of the cache locks its lock, because a WeakHashMap is not safe for
        // concurrent use.
        synchronized (ResourcesCompat.sColorStateCacheLock) {
            SparseArray sparseArray = (SparseArray)ResourcesCompat.sColorStateCaches.get(key);

            colorStateList = null;
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry)sparseArray.get(resId);
                if (entry != null) {
                    // a cached entry is only valid for the same configuration and theme
                    if (entry.mConfiguration.equals(resources.getConfiguration())
                        && ((theme == null && entry.mThemeHash == 0) || (theme != null
                            && entry.mThemeHash == theme.hashCode()))) {
                        colorStateList = entry.mValue;
                    } else {
                        // A stale entry is removed so the freshly inflated list stored below can
                        // replace it. A null theme matches only an entry whose stored theme hash
                        // is 0.
                        sparseArray.remove(resId);
                    }
                }
            }
        }

        if (colorStateList != null) {
            return colorStateList;
        } else {
            // Each thread reuses one TypedValue kept in the shared thread-local and creates it on
            // first use, so repeated lookups allocate nothing.
            ThreadLocal tlValue = ResourcesCompat.sTempTypedValue;
            TypedValue typedValue = (TypedValue)tlValue.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                tlValue.set(typedValue);
            }

            resources.getValue(resId, typedValue, true);
            // plain color values are left to the framework
            if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT
                || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
                // Only non-color types reach this point. A literal color has its type in the
                // color-int range, skips inflation, leaves colorStateList null and goes to the
                // framework call below.
                XmlResourceParser xml = resources.getXml(resId);

                // Any inflation error is logged and swallowed, which leaves colorStateList null so
                // that the framework is tried instead.
                try {
                    colorStateList = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception inflateException) {
                    Log.w(
                        "ResourcesCompat",
                        "Failed to inflate ColorStateList, leaving it to the framework",
                        inflateException
                    );
                }
            }

            if (colorStateList != null) {
                // The lock is released during inflation, so the array is fetched again here,
                // because another thread may have created it in between.
                synchronized (ResourcesCompat.sColorStateCacheLock) {
                    WeakHashMap weakHashMap = ResourcesCompat.sColorStateCaches;
                    SparseArray sparseArray = (SparseArray)weakHashMap.get(key);
                    if (sparseArray == null) {
                        sparseArray = new SparseArray();
                        weakHashMap.put(key, sparseArray);
                    }

                    // The entry keeps the current configuration and theme, so the match check
                    // above rejects it once either of them changes.
                    sparseArray.append(
                        resId,
                        new ColorStateListCacheEntry(
                            colorStateList,
                            key.mResources.getConfiguration(),
                            theme
                        )
                    );
                }
            } else {
                colorStateList =
                    ResourcesCompat.Api23Impl.getColorStateList(resources, resId, theme);
            }
        }

        return colorStateList;
    }
}
