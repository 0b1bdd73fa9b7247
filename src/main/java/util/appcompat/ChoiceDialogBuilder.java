/*
 * Builds AppCompat alert dialogs whose item lists are drawn as a scrolling column of text views or
 * radio buttons, instead of the base builder's own list. Each setItems or setSingleChoiceItems
 * call builds new views and passes them to setView. It also stores the views in fields that show()
 * later reads to scroll the checked button into sight. Click handlers report the tapped index to
 * the caller's listener, together with the dialog kept by create(). Adapter and cursor sources are
 * not supported.
 */
package util.appcompat;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import app.util.DimensionUtils;
import app.util.ViewHelper;

public class ChoiceDialogBuilder extends AlertDialog.Builder {

    /**
     * These fields hold the views from the most recent list-building call; show() uses them to
     * scroll.
     */
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    /**
     * The button that is currently checked. It stays null when no index matched checkedItem, for
     * example checkedItem -1 with three items, and show() then does not scroll.
     */
    private RadioButton checkedButton;

    /**
     * Set only by create(). The click handlers pass it to the listener, so it is null if an item
     * is tapped before create() has run.
     */
    private AlertDialog dialog;

    public ChoiceDialogBuilder(@NonNull final Context context) {
        super(context);
    }

    @Override
    public final AlertDialog.Builder setItems(
            final int itemsId,
            final DialogInterface.OnClickListener listener) {
        // Resolves the array resource and reuses the CharSequence[] overload, so both forms build
        // identical views.
        return setItems(getContext().getResources().getTextArray(itemsId), listener);
    }

    @Override
    public final AlertDialog.Builder setItems(
            final CharSequence[] items,
            final DialogInterface.OnClickListener listener) {
        final var context = getContext();
        // Each call builds a new ScrollView and LinearLayout, so a later call replaces the earlier
        // list in the dialog.
        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        DimensionUtils.setPadding(contentLayout, 16.0F);
        DimensionUtils.setMargin(contentLayout, 24.0F);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);

        // Fill the text views
        for (int k = 0; k < items.length; k++) {
            final var title = new TextView(context);
            title.setTextAppearance(context, android.R.style.TextAppearance);
            title.setFocusable(true);
            title.setText(items[k]);
            // An effectively final copy of the loop index for the lambda. For the third item j is
            // 2, and 2 is the which passed to the listener.
            final int j = k;
            title.setOnClickListener(v -> onItemClicked(listener, j, v));
            contentLayout.addView(title);
            DimensionUtils.setBottomMargin(title, 8.0F);
        }
        // The list is supplied as a custom view, so the base builder has no items of its own to
        // draw.
        setView(scrollView);
        return this;
    }

    private void onItemClicked(
            final DialogInterface.OnClickListener listener,
            final int which,
            final View view) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    @Override
    public final AlertDialog.Builder setSingleChoiceItems(int itemsId, int checkedItem,
                                                          DialogInterface.OnClickListener listener) {
        return setSingleChoiceItems(getContext().getResources().getTextArray(itemsId),
                checkedItem, listener);
    }

    @Override
    public final AlertDialog.Builder setSingleChoiceItems(final CharSequence[] items,
                                                          final int checkedItem,
                                                          final DialogInterface.OnClickListener listener) {
        final var context = getContext();
        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        DimensionUtils.setPadding(contentLayout, 16.0F);
        DimensionUtils.setMargin(contentLayout, 24.0F);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);
        //Fill the radio buttons
        for (int k = 0; k < items.length; k++) {
            final var title = new AppCompatRadioButton(context);
            title.setTextAppearance(context, android.R.style.TextAppearance);
            title.setText(items[k]);
            // Only the button whose index equals checkedItem starts checked. With checkedItem 1,
            // the second button is checked and recorded.
            if (k == checkedItem) {
                title.setChecked(true);
                checkedButton = title;
            }
            final int j = k;
            // The button itself is passed so the handler can compare it with checkedButton. The
            // buttons are plain LinearLayout children, not a RadioGroup.
            title.setOnClickListener(v -> onRadioItemClicked(title, listener, j, v));
            contentLayout.addView(title);
            DimensionUtils.setBottomMargin(title, 8.0F);
        }
        setView(scrollView);
        return this;
    }

    private void onRadioItemClicked(
            final RadioButton radioButton,
            final DialogInterface.OnClickListener listener,
            final int which,
            final View view) {
        // Uncheck the previously checked button before recording the new one, so that at most one
        // button stays checked. A tap on the checked button leaves it checked.
        final var oldCheckedButton = checkedButton;
        if (oldCheckedButton != null && oldCheckedButton != radioButton) {
            oldCheckedButton.setChecked(false);
        }
        checkedButton = radioButton;
        // The selection moves even when there is no listener. Nothing in this handler dismisses
        // the dialog.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    @NonNull
    @Override
    public AlertDialog create() {
        // Keeps the built dialog for the click handlers. The base show() goes through create(), so
        // calling show() sets it as well.
        return dialog = super.create();
    }

    @Override
    public AlertDialog show() {
        try {
            return super.show();
        }
        finally {
            // Scroll the list so the checked item is visible
            if (checkedButton != null) {
                // Runs after super.show() has returned, so the list is already part of the shown
                // dialog when the scroll is requested.
                ViewHelper.scrollToView(scrollView, contentLayout, checkedButton);
            }
        }
    }

    @Override
    public AlertDialog.Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
                                                    DialogInterface.OnClickListener listener) {
        // Only the array and resource forms are supported; adapter and cursor sources fail as soon
        // as they are set.
        throw new UnsupportedOperationException();
    }

    @Override
    public AlertDialog.Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
                                                    DialogInterface.OnClickListener listener) {
        throw new UnsupportedOperationException();
    }
}
