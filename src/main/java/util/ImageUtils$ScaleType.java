/*
 * Two scaling modes, and @Keep stops code shrinking from removing or renaming them.
 */
package util;

import androidx.annotation.Keep;

@Keep
public enum ImageUtils$ScaleType {

	CENTER_CROP,

	CENTER_INSIDE,
}
