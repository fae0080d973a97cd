package com.c25k.reboot.lockscreen;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.c25k.reboot.R;

/**
 * Holds the lock overlay's views. ButterKnife fills these fields, so they must stay
 * non-private and non-static.
 */
public class LockScreenLayout {

    @BindView(R.id.constraintLayoutLockContainer)
    public ConstraintLayout constraintLayoutLockContainer;

    @BindView(R.id.imgViewHoldToUnlockBackground)
    public ImageView imgViewHoldToUnlockBackground;

    @BindView(R.id.imgViewUnlock)
    public ImageView imgViewUnlock;

}
