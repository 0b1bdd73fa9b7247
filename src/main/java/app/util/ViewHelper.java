/*
 * Groups view helpers for backgrounds, view-tree searches, theme colors, system bar styling and
 * scrolling. setSelectableBackground resolves a theme attribute to a drawable and hands it to
 * setBackgroundKeepPadding. That method uses a view tag to remember how much padding the previous
 * background added. setSystemBarsColor lays content out behind the system bars and pads the
 * content root by their insets through applySystemBarInsets.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import app.util.ViewKeys.Ids;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewHelper {
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static void setSelectableBackground(@NonNull View view, boolean borderless) {
        final int[] attr = new int[1];
        if (borderless) {
            attr[0] = android.R.attr.selectableItemBackgroundBorderless;
        } else {
            attr[0] = android.R.attr.selectableItemBackground;
        }
        // Reads the attribute from the view's own context theme, so the drawable follows that
        // theme.
        final var a = view.getContext().obtainStyledAttributes(attr);
        final var drawable = a.getDrawable(0);
        setBackgroundKeepPadding(view, drawable);
        a.recycle();
    }

    @NonNull
    public static <T> List<T> findAllViews(@Nullable View view, @NonNull Class<T> clazz) {
        final List<T> list = new ArrayList<>();
        if (view != null) {
            // Searches depth-first, parent before children in index order, and counts the root
            // itself when it matches. As a result findFirstView returns the outermost, earliest
            // match.
            if (clazz.isAssignableFrom(view.getClass())) {
                list.add((T) view);
            }
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    list.addAll(findAllViews(viewGroup.getChildAt(index), clazz));
                }
            }
        }
        return list;
    }

    public static void setSelectableBorderlessBackground(@NonNull View view) {
        setSelectableBackground(view, true);
    }

    @Nullable
    public static <T> T findFirstView(@Nullable View view, @NonNull Class<T> clazz) {
        final List<T> list = findAllViews(view, clazz);
        return (list.isEmpty() ? null : list.get(0));
    }

    // Replaces the padding contributed by the previously set background with that of the new one.
    public static void setBackgroundKeepPadding(@NonNull View view, Drawable background) {
        Rect padding = new Rect();
        // background must not be null. getPadding fills padding with the drawable's own padding.
        background.getPadding(padding);
        final var tagKey = Ids.paddingTagKey;
        final var oldPadding = (Rect) view.getTag(tagKey);

        // The tag holds the padding that the last background set through this method added, and
        // the new background's padding replaces it. For example, view padding 10, old background
        // padding 4 and new background padding 6 give 10 + 6 − 4 = 12. With no tag, the full new
        // padding is added.
        final var left = view.getPaddingLeft() + padding.left - (oldPadding == null ? 0 : oldPadding.left);
        final var top = view.getPaddingTop() + padding.top - (oldPadding == null ? 0 : oldPadding.top);
        final var right = view.getPaddingRight() + padding.right - (oldPadding == null ? 0 : oldPadding.right);
        final var bottom = view.getPaddingBottom() + padding.bottom - (oldPadding == null ? 0 : oldPadding.bottom);

        view.setTag(tagKey, padding);
        view.setBackgroundDrawable(background);
        view.setPadding(left, top, right, bottom);
    }

    private static void scrollRectIntoView(View view, ScrollView scrollView, ViewGroup detailsContainer) {
        final var rect = new Rect();
        // The hit rect is in the coordinates of view's parent, but requestChildRectangleOnScreen
        // reads it relative to detailsContainer. The two agree when detailsContainer is view's
        // direct parent.
        view.getHitRect(rect);

        final var px = DimensionUtils.dpToPx(scrollView.getContext(), 24);
        // Shifting both edges down by 24dp keeps the rect's height and asks for that much extra
        // room below the view.
        rect.top += px;
        rect.bottom += px;

        scrollView.requestChildRectangleOnScreen(detailsContainer, rect, false);
    }

    @ColorInt
    public static int windowBackgroundColor(@NonNull Context context) {
        final var a = context.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground,
                android.R.attr.colorBackground});

        try {
            final int backgroundResource = a.getResourceId(0, 0);
            // Uses windowBackground only when it resolves to a plain color. An image or other
            // drawable falls through to colorBackground, and a zero color there falls through to
            // white.
            if (backgroundResource != 0) {
                Drawable background = AppCompatResources.getDrawable(context, backgroundResource);
                if (background instanceof ColorDrawable) {
                    return ((ColorDrawable) background).getColor();
                }
            }

            int colorBackground = a.getColor(1, 0);
            if (colorBackground != 0) {
                return colorBackground;
            }

            return Color.WHITE;
        } finally {
            a.recycle();
        }
    }

    public static void setSystemBarsColor(@NonNull Activity a, @ColorRes int colorR) {
        final var window = a.getWindow();
        // Lets the window draw behind the status and navigation bars. The insets listener below
        // then pads the content root so its children stay clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        final var color = a.getResources().getColor(colorR);
        final var backgroundColor = windowBackgroundColor(a);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // setNavigationBarContrastEnforced exists from API 29 (Q).
            window.setNavigationBarContrastEnforced(false);
        }
        final var container = (ViewGroup) a.findViewById(android.R.id.content);
        // Children get the window background while the root gets the bar color, so the bar color
        // shows only in the inset padding around them.
        for (int index = 0; index < container.getChildCount(); index++) {
            final var child = container.getChildAt(index);
            child.setBackgroundColor(backgroundColor);
        }
        container.setBackgroundColor(color);

        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> applySystemBarInsets(v, insets));
        ViewCompat.requestApplyInsets(container);
    }

    private static WindowInsetsCompat applySystemBarInsets(View v, WindowInsetsCompat windowInsets) {
        Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Apply the system bar insets as padding to the view.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);

        // CONSUMED keeps the insets from being passed down to descendant views.
        return WindowInsetsCompat.CONSUMED;
    }

    public static void scrollToView(@NonNull ScrollView scrollView, @NonNull ViewGroup detailsContainer, @NonNull View view) {
        // Posting defers the scroll until work already queued on the view's message queue has run.
        scrollView.post(() -> scrollRectIntoView(view, scrollView, detailsContainer));
    }


}
