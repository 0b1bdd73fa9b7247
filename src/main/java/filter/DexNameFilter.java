package filter;

import java.util.Locale;

/**
 * Accepts the names of files that a class loader reads dex code from: APK, JAR, ZIP and DEX files.
 */
public final class DexNameFilter {
    private DexNameFilter() {
    }

    public static boolean accept(String name) {
        if (name == null) {
            return false;
        }
        final String lower = name.toLowerCase(Locale.ENGLISH);
        return lower.endsWith(".apk") || lower.endsWith(".jar") || lower.endsWith(".zip") || lower.endsWith(".dex");
    }
}
