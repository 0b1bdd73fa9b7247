/*
 * Converts density-independent pixels to physical pixels for the current display and applies the
 * result to a view's margins or padding. Each setter converts its dp argument through dpToPx with
 * the view's own context. It then writes one or more sides and carries the other sides over from
 * the view's current values. Margin setters change the view's existing MarginLayoutParams object
 * in place, while padding setters go through the View padding calls.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class DimensionUtils {
    public static void setLeftMargin(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        // Needs layout params that are MarginLayoutParams. If the view has none, lp is null and
        // setMargins throws NullPointerException; any other params type throws ClassCastException.
        // The top and bottom margin setters have the same requirement.
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(px, lp.topMargin, lp.rightMargin, lp.bottomMargin);
    }

    public static void setPaddingStart(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        // Writes start padding through the relative setter and keeps top, end and bottom. In a
        // right-to-left layout the start side is the right edge.
        view.setPaddingRelative(px, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingHorizontal(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        view.setPadding(px, view.getPaddingTop(), px, view.getPaddingBottom());
    }

    public static void setPaddingVertical(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        view.setPadding(view.getPaddingLeft(), px, view.getPaddingRight(), px);
    }

    public static void setTopMargin(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, px, lp.rightMargin, lp.bottomMargin);
    }

    public static void setPaddingTop(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        view.setPadding(view.getPaddingLeft(), px, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setBottomMargin(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, px);
    }

    public static void setPadding(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        view.setPadding(px, px, px, px);
    }

    public static void setPaddingLeft(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        view.setPadding(px, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), px);
    }

    /**
     * Sets all four margins. A view that has no layout params yet gets full-width, wrapped-height
     * MarginLayoutParams, which its parent takes over when the view is added.
     */
    public static void setMargin(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The new params are attached before setMargins, which then changes the same object
            // the view now holds.
            view.setLayoutParams(lp);
        }
        lp.setMargins(px, px, px, px);
    }

    public static int dpToPx(DisplayMetrics displayMetrics, float dp) {
        // Scales by densityDpi over the 160 dpi baseline and truncates toward zero. For example,
        // 10dp at 420 dpi gives 10 × 2.625 = 26.25, which is returned as 26.
        return (int) (dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }
}
