/*
 * Spaces out the rows of a vertical list: every row but the first gets MARGIN on top and every row
 * but the last gets MARGIN below, so neighbouring rows sit two MARGINs apart.
 */
package com.c25k.reboot.settings;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MenuItemDecoration extends RecyclerView.ItemDecoration{

    private final int MARGIN;

    private final int totalItem;

    public MenuItemDecoration(int eachItemMarginSize, int totalItem) {
        this.MARGIN = eachItemMarginSize;
        this.totalItem = totalItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int pos = parent.getChildLayoutPosition(view);

        if( pos > 0){
            outRect.top = MARGIN;
        }

        // totalItem is fixed at construction; with 5, positions 0 to 3 get a bottom gap and
        // position 4 does not.
        if (pos < totalItem - 1) {
            outRect.bottom = MARGIN;
        }
    }
}
