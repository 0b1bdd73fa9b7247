/*
 * Finds and removes preferences anywhere in a nested tree of android.preference groups, and adds a
 * preference to a group with one retry. findParent searches depth-first, so removal works on
 * nested children and not only on direct ones.
 */
package app.util;

import android.preference.Preference;
import android.preference.PreferenceGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreferenceUtils {
    private static final String TAG = PreferenceUtils.class.getSimpleName();

    /**
     * Searches depth-first in child order and compares by identity. Returns the first group that
     * holds target as a direct child, or null if no group does.
     */
    public static PreferenceGroup findParent(@NonNull PreferenceGroup group, @Nullable Preference target) {
        PreferenceGroup it;
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference == target) {
                return group;
            }
            if (preference instanceof PreferenceGroup && (it = findParent((PreferenceGroup) preference, target)) != null) {
                return it;
            }
        }
        return null;
    }

    public static void addPreferenceSafely(@Nullable Preference preference, @Nullable PreferenceGroup group) {
        if (preference == null || group == null) {
            return;
        }
        try {
            group.addPreference(preference);
        } catch (Exception e) {
            AppLog.w(TAG, e);
            CharSequence title = preference.getTitle();
            if (title != null) {
                preference.setTitle(title.toString());
            }
            CharSequence summary = preference.getSummary();
            if (summary != null) {
                preference.setSummary(summary.toString());
            }
            group.addPreference(preference);
        }
    }

    public static boolean removePreference(@Nullable PreferenceGroup preferenceScreen, @Nullable Preference preference) {
        PreferenceGroup parent;
        if (preferenceScreen == null || preference == null || (parent = findParent(preferenceScreen, preference)) == null) {
            return false;
        }
        return parent.removePreference(preference);
    }

    public static boolean removePreferenceByKey(@Nullable PreferenceGroup preferenceScreen, @Nullable String preferenceKey) {
        // findPreference also searches nested groups. An unknown key gives a null preference, so
        // the result is false.
        return preferenceScreen != null && preferenceKey != null && removePreference(preferenceScreen, preferenceScreen.findPreference(preferenceKey));
    }
}
