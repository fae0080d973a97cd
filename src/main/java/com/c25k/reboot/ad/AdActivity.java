package com.c25k.reboot.ad;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities. No ad SDK is in this build, so it adds nothing to
 * AppCompatActivity; AdManagerActivity holds the (empty) ad hooks.
 */
public class AdActivity extends AppCompatActivity {
}
