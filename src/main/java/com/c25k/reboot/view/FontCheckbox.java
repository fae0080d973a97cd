/*
 * Sets the Open Sans Condensed Light font resource on the check box from each of its three
 * constructors.
 */
package com.c25k.reboot.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;

import com.c25k.reboot.R;

/**
 * A check box in the app's font.
 */
public class FontCheckbox extends AppCompatCheckBox {

    public FontCheckbox(Context context) {
        super(context);
        init(context);
    }

    public FontCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Skipped in the layout editor's preview, where isInEditMode is true, so the preview keeps
        // the default typeface.
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(context, R.font.open_sans_condensed_light));
        }
    }
}
