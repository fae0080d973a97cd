/*
 * Holds the toolbar container and its menu and music icons, which carry badges;
 * ToolbarLayout_ViewBinding fills and clears these fields.
 */
package com.c25k.reboot.workout.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomImageViewWithBadge;

public class ToolbarLayout {
    @BindView(R.id.toolbar)
    public ConstraintLayout toolbar;
    @BindView(R.id.imgViewMenu)
    public CustomImageViewWithBadge imgViewMenu;
    @BindView(R.id.imgViewMusic)
    public CustomImageViewWithBadge imgViewMusic;
}
