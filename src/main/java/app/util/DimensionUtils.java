package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class DimensionUtils {
    /**
     * Only the left margin changes; the other three are kept. Throws ClassCastException if the
     * layout params are not MarginLayoutParams.
     */
    public static void setLeftMargin(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(px, lp.topMargin, lp.rightMargin, lp.bottomMargin);
    }

    public static void setPaddingStart(View view, float dp) {
        final int px = dpToPx(view.getContext(), dp);
        view.setPaddingRelative(px, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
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

    /**
     * Scales by densityDpi / 160 and truncates toward zero, e.g. 24dp at 420 dpi gives 63px and
     * 1.5dp at 240 dpi gives 2px.
     */
    public static int dpToPx(DisplayMetrics displayMetrics, float dp) {
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }
}
