package com.c25k.reboot.settings;

import android.os.Bundle;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.databinding.ActivityForumBinding;
import com.c25k.reboot.skin.SkinData;
import com.c25k.reboot.utils.ActivityNavigationManager;

/**
 * The forum page in a WebView, opened from the side menu. Back and forward go through the page
 * history, home loads the forum page again, refresh reloads it and close leaves the screen.
 */
public class ForumActivity extends AppCompatActivity {

    private ActivityForumBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViewSkin();
        setupClickListeners();

        // Links the forum opens stay in this WebView, so back and forward can walk through them.
        binding.forumWeb.setWebViewClient(new WebViewClient());
        binding.forumWeb.getSettings().setJavaScriptEnabled(true);
        binding.forumWeb.loadUrl(ActivityNavigationManager.FORUM_URL);
    }

    private void setupViewSkin() {
        SkinData skin = RunningApp.getApp().getSkinData();
        binding.getRoot().setBackgroundColor(skin.getBackgroundColor());
        for (ImageView icon : new ImageView[]{binding.back, binding.forward, binding.home, binding.refresh, binding.imgCloseForum}) {
            icon.setColorFilter(skin.getIconColor());
        }
    }

    private void setupClickListeners() {
        binding.back.setOnClickListener(view -> {
            if (binding.forumWeb.canGoBack()) {
                binding.forumWeb.goBack();
            }
        });
        binding.forward.setOnClickListener(view -> {
            if (binding.forumWeb.canGoForward()) {
                binding.forumWeb.goForward();
            }
        });
        binding.home.setOnClickListener(view -> binding.forumWeb.loadUrl(ActivityNavigationManager.FORUM_URL));
        binding.refresh.setOnClickListener(view -> binding.forumWeb.reload());
        binding.imgCloseForum.setOnClickListener(view -> finish());
    }
}
