/*
 * Draws the image normally, then paints a translucent black layer over the whole view and clears a
 * circle out of it, so the image shows through a hole centred in the view.
 */
package com.c25k.reboot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a dim overlay that leaves a clear circle in its middle, so the control under the
 * circle stands out (tips overlay).
 */
public class OverlayWithTransparentImageView extends AppCompatImageView {

    /**
     * Alpha 180 of 255, so the black is about 70% opaque.
     */
    private static final int OVERLAY_COLOR = Color.argb(180, 0, 0, 0);

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayWithTransparentImageView(Context context) {
        super(context);
        init();
    }

    public OverlayWithTransparentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayWithTransparentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        overlayPaint.setColor(OVERLAY_COLOR);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // An offscreen layer is needed so that CLEAR erases only the overlay just drawn, not the
        // image already on the canvas.
        int saved = canvas.saveLayer(0, 0, width, height, null);
        canvas.drawRect(0, 0, width, height, overlayPaint);
        // The radius is half the shorter side, so on a 200 by 100 view the circle is 100 across
        // and touches the top and bottom edges.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, clearPaint);
        canvas.restoreToCount(saved);
    }
}
