/*
 * Activity base whose ad hooks do nothing here: initAd always returns 0 and leaves the layout
 * untouched, and loading or removing changes nothing.
 */
package com.c25k.reboot.ad;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.c25k.reboot.home.BaseActivity;

public class AdManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int initAd(FrameLayout layout) {
        return 0;
    }

    public void loadAdView() {
    }

    public void removeAdView() {

    }

}
