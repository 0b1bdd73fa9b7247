/*
 * Wraps PackageManager lookups for installed apps: whether a package exists, its package and
 * application info, version code and name, launch intents and APK paths. Lookups catch exceptions
 * and return false, -1 or null instead, so a missing package is never an error for callers. The
 * info objects returned by getPackageInfo and getApplicationInfo have their name field overwritten
 * with the app's display label, and APP_NAME_COMPARATOR sorts on that field.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

import org.apache.commons.lang3.Validate;

@SuppressLint("UseCompatLoadingForDrawables")
public class PackageUtils {
    /**
     * Sorts case-insensitively by name, which holds the display label only after resolveLabel has
     * run.
     */
    public static final Comparator<ApplicationInfo> APP_NAME_COMPARATOR = PackageUtils::compareByName;

    public static boolean isPackageInstalled(@NonNull Context context, String packageName) {
        Validate.notNull(context, "context is null");
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // For an unknown package this throws, and the catch below turns that into false.
                pm.getPackageInfo(packageName, 0);
                return true;
            }
            return false;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * A null name sorts as "", so it comes before every non-empty name. Using Locale.ENGLISH keeps
     * the lowercase mapping the same whatever the device locale.
     */
    private static int compareByName(ApplicationInfo ai1, ApplicationInfo ai2) {
        String name1 = ai1.name;
        if (name1 == null) {
            name1 = "";
        }
        String name2 = ai2.name;
        if (name2 == null) {
            name2 = "";
        }
        return name1.toLowerCase(Locale.ENGLISH).compareTo(name2.toLowerCase(Locale.ENGLISH));
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context, String packageName, int flags) {
        Validate.notNull(context, "context is null");
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, flags);
            if (pi != null) {
                resolveLabel(pm, pi.applicationInfo);
            }
            return pi;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Returns -1 when the package is not found or any other failure occurs.
     */
    public static int getVersionCode(@NonNull Context context, String packageName) {
        Validate.notNull(context, "context is null");
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    @Nullable
    public static String getVersionName(@NonNull Context context) {
        Validate.notNull(context, "context is null");
        return getVersionName(context, context.getPackageName());
    }

    public static int getVersionCode(@NonNull Context context) {
        Validate.notNull(context, "context is null");
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * Tries, in order, the launcher intent, then an ACTION_MAIN intent limited to the package that
     * resolves to some activity, then the leanback launch intent on television devices. Returns
     * null if none of these works.
     */
    @Nullable
    public static Intent getLaunchIntent(@NonNull Context context, String packageName) {
        Validate.notNull(context, "context is null");
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = getMainLaunchIntent(pm, packageName);
            if (intent == null && ApplicationUtils.isTelevision(context)) {
                return pm.getLeanbackLaunchIntentForPackage(packageName);
            }
            return intent;
        }
        return intent;
    }

    @Nullable
    private static Intent getMainLaunchIntent(@NonNull PackageManager pm, String packageName) {
        Validate.notNull(pm, "pm is null");
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.setPackage(packageName);
        // A null result means no activity in the package handles ACTION_MAIN.
        if (mainIntent.resolveActivity(pm) == null) {
            return null;
        }
        return mainIntent;
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        Validate.notNull(context, "context is null");
        return getPackageInfo(context, context.getPackageName());
    }

    @Nullable
    public static String getVersionName(@NonNull Context context, String packageName) {
        Validate.notNull(context, "context is null");
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static File getApkFile(@NonNull Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        if (info != null) {
            return new File(info.publicSourceDir);
        }
        return null;
    }

    @Nullable
    public static ApplicationInfo getApplicationInfo(@NonNull Context context, @Nullable String packageName) {
        Validate.notNull(context, "context is null");
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // GET_META_DATA fills in metaData. Any failure, including a null packageName, gives
                // null.
                ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                resolveLabel(pm, ai);
                return ai;
            }
            return null;
        } catch (Exception ignore) {
            return null;
        }
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context, String packageName) {
        return getPackageInfo(context, packageName, PackageManager.GET_META_DATA);
    }

    /**
     * The file of the given name in the folder of this app's own APK, such as "base.apk".
     */
    @NonNull
    public static File resolveFile(@NonNull Context context, @NonNull String fileName) {
        Validate.notNull(context, "context is null");
        // Resolves the name against the directory that holds this app's sourceDir APK.
        return new File(new File(context.getApplicationInfo().sourceDir).getParentFile(), fileName);
    }

    /**
     * Replaces ai.name with the loaded display label. The "" + concatenation turns the
     * CharSequence into a String. Any failure leaves name as it was.
     */
    private static void resolveLabel(@NonNull PackageManager pm, @Nullable ApplicationInfo ai) {
        if (ai == null) {
            return;
        }
        try {
            ai.name = "" + ai.loadLabel(pm);
        } catch (Throwable th) {
        }
    }
}
