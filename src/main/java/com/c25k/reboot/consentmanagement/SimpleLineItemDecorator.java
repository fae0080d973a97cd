/*
 * Reserves space below each row in getItemOffsets and paints a line of that height into it in
 * onDraw. The line spans the list's width minus its left and right padding. Its height is one
 * density-independent pixel, rounded to whole pixels and never below 1.
 */
package com.c25k.reboot.consentmanagement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.R;

/**
 * Draws a thin divider line under every row but the last.
 */
public class SimpleLineItemDecorator extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SimpleLineItemDecorator(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.features_divider));
        // For example, density 2.75 gives 3 px and 1.0 gives 1; a density under 0.5 rounds to 0
        // and is raised to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = height;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The loop stops before the last attached child, so that view gets no line. Each line's
        // top is the child's bottom edge, where the reserved offset begins.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
