package app.compat;

import B.c_2;
import B.l_2;
import B.m_2;
import B.n_2;
import B.r_2;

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

import java.util.WeakHashMap;

import J.a_2;
import util.ParcelWriter;
import app.notification.d_2;
import app.notification.e;
import app.notification.i_2;

/**
 * Static helpers for permission checks and ColorStateList lookup. Permission results use 0 for
 * granted and -1 for denied.
 */
public abstract class ContextHelper {
    public static final Object placeholder = null;

    /**
     * Before Tiramisu, POST_NOTIFICATIONS is not a runtime permission, so it is answered from
     * whether notifications are enabled. Every other permission goes to the context check for this
     * process.
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        if (!ParcelWriter.isTiramisuOrLater() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return new i_2(context).a.areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        } else {
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
    }

    /**
     * Returns 0 when granted. Returns -1 when the permission is denied or no package can be found
     * for the uid. Returns -2 when the permission is held but its app op is not allowed.
     */
    public static int checkPermissionAndOp(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();

        int check = context.checkPermission(permission, pid, uid);
        if (check == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        } else {
            String op = d_2.d(permission);
            // A permission with no app op is decided by the permission check alone.
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED;
            } else {
                // With no package name on the context, the first package of this uid is used
                // instead.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager()
                        .getPackagesForUid(uid);
                    if (packagesForUid != null && packagesForUid.length > 0) {
                        packageName = packagesForUid[0];
                    } else {
                        return PackageManager.PERMISSION_DENIED;
                    }
                }

                boolean isSamePackage = Process.myUid() == uid
                    && a_2.a(context.getPackageName(), packageName);
                // The two-step op check is used only when the resolved package is this context's
                // own package.
                if (isSamePackage) {
                    AppOpsManager appOpsManager = e.c(context);
                    int noteOp = e.a(appOpsManager, op, Binder.getCallingUid(), packageName);
                    // The op is checked first for the calling uid, then for this uid; the first
                    // non-zero mode is the result.
                    if (noteOp == AppOpsManager.MODE_ALLOWED) {
                        check = e.a(appOpsManager, op, uid, e.b(context));
                    } else {
                        check = noteOp;
                    }
                } else {
                    AppOpsManager systemService = d_2.a(
                        context,
                        AppOpsManager.class
                    );
                    check = d_2.c(systemService, op, packageName);
                }

                // Any non-zero op mode, not just one value, becomes -2.
                return check == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
            }
        }
    }

    /**
     * Entries are cached per Resources and theme pair, then per resource id, and reused only while
     * the configuration and theme still match.
     */
    public static ColorStateList getColorStateList(Context ctx, int resId) {
        ColorStateList colorStateList;
        Resources resources = ctx.getResources();
        Resources.Theme theme = ctx.getTheme();
        n_2 key = new n_2(resources, theme);

        // Every read and write of r_2.b locks r_2.c, because a WeakHashMap is not safe for
        // concurrent use.
        synchronized (r_2.c) {
            SparseArray sparseArray = (SparseArray)r_2.b.get(key);

            colorStateList = null;
            if (sparseArray != null && sparseArray.size() > 0) {
                m_2 entry = (m_2)sparseArray.get(resId);
                if (entry != null) {
                    // a cached entry is only valid for the same configuration and theme
                    if (entry.b.equals(resources.getConfiguration())
                        && ((theme == null && entry.c == 0) || (theme != null
                            && entry.c == theme.hashCode()))) {
                        colorStateList = entry.a;
                    } else {
                        // A stale entry is dropped so the inflation below stores a fresh one.
                        sparseArray.remove(resId);
                    }
                }
            }
        }

        if (colorStateList != null) {
            return colorStateList;
        } else {
            // One TypedValue per thread is reused rather than allocated on each call.
            ThreadLocal tlValue = r_2.a;
            TypedValue typedValue = (TypedValue)tlValue.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                tlValue.set(typedValue);
            }

            resources.getValue(resId, typedValue, true);
            // plain color values are left to the framework
            if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser xml = resources.getXml(resId);

                try {
                    colorStateList = c_2.a(resources, xml, theme);
                } catch (Exception inflateException) {
                    Log.w(
                        "ResourcesCompat",
                        "Failed to inflate ColorStateList, leaving it to the framework",
                        inflateException
                    );
                }
            }

            if (colorStateList != null) {
                synchronized (r_2.c) {
                    WeakHashMap weakHashMap = r_2.b;
                    SparseArray sparseArray = (SparseArray)weakHashMap.get(key);
                    if (sparseArray == null) {
                        sparseArray = new SparseArray();
                        weakHashMap.put(key, sparseArray);
                    }

                    // The stored configuration comes from the same Resources the key holds.
                    sparseArray.append(
                        resId,
                        new m_2(
                            colorStateList,
                            key.a.getConfiguration(),
                            theme
                        )
                    );
                }
            } else {
                // Results from this path are not cached, so every miss reaches the framework
                // again.
                colorStateList = l_2.b(resources, resId, theme);
            }
        }

        return colorStateList;
    }
}
