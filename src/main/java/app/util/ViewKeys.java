package app.util;

import com.ralralor.touchcontrols.youtube.R;

/**
 * Keys for View.setTag(int, Object); the framework accepts only resource ids there.
 */
public final class ViewKeys {
    private ViewKeys() {
    }

    public static final class Ids {
        public static final int paddingTagKey = R.id.padding_tag_key;

        private Ids() {
        }
    }
}
