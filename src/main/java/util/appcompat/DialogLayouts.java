package util.appcompat;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Layout fixes for dialogs that are already showing.
 */
public final class DialogLayouts {
    private DialogLayouts() {
    }

    /**
     * Lets the dialog take the full width and wrap its content, so an added view is not cut off.
     */
    public static void fixLayout(Dialog dialog) {
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
