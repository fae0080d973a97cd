/*
 * onCreate either closes at once or builds the screen from BaseActivity's static quote, tip and
 * app list. Both paths end in close(), which sets RESULT_OK, so the caller cannot tell a skipped
 * screen from one the user dismissed. Links on this screen go through SettingsHelper or this
 * activity's own openUrl. Both catch a missing browser, so a tap never crashes the screen.
 */
package com.c25k.reboot.tips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.c25k.reboot.R;
import com.c25k.reboot.databinding.ActivityTipsScreenBinding;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.moreapps.App;
import com.c25k.reboot.settings.utils.SettingsHelper;
import com.c25k.reboot.tips.facebookimages.FacebookImagesUtilKt;
import com.c25k.reboot.tips.facebookimages.ListItem;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.SocialMediaUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * The tips screen shown on start: the quote and tip of the day (filled by
 * GetTipsAndMoreAppsDataAsyncTask), a highlight photo from the Facebook page, the social links
 * and the More Apps banners. Closing it returns RESULT_OK.
 */
public class TipsScreenActivity extends AppCompatActivity {

    /**
     * The tips screen shows from this launch on (SplashActivity counts the launches).
     */
    public static final int SHOW_FIRST_TIPS_SCREEN_AFTER_LAUNCH_NUMBER = 3;

    /**
     * False when the screen was already shown today (ActivityNavigationManager.startTipsScreen).
     */
    public static final String KEY_DUE = "KEY_DUE";

    private ActivityTipsScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once, as if dismissed, while the tips setting is off, before the launch the
        // screen starts from, or on a day it was already shown.
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        // These checks run before setContentView, so an early close never creates the binding and
        // none of the setup below runs. A missing KEY_DUE counts as due. Example: with a launch
        // count of 2, 2 < 3 and the screen closes; with a count of 3 it shows.
        if (!prefs.get(SharedPreferencesUtils.TIPS_STATUS, true) || !getIntent().getBooleanExtra(KEY_DUE, true)
                || prefs.get(SharedPreferencesUtils.NUMBER_OF_LAUNCHES, 0) < SHOW_FIRST_TIPS_SCREEN_AFTER_LAUNCH_NUMBER) {
            close();
            return;
        }
        binding = ActivityTipsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The time is stored only after the checks pass, so an early close leaves the stored time
        // unchanged.
        SharedPreferencesUtils.getInstance().set(SharedPreferencesUtils.TIPS_WAS_SHOWN_IN_LAST_TIME, System.currentTimeMillis());

        binding.titleTextView1.setText(R.string.features_tips_quote_title);
        // The quote and tip are copied into the views once. A later change to BaseActivity's
        // values does not update a screen that is already showing.
        binding.titleTextView2.setText(BaseActivity.quote);
        binding.descriptionTextView.setText(BaseActivity.tip);
        binding.joinCommunityTextView.setText(R.string.features_tips_join_community);
        binding.closeImageView.setImageResource(R.drawable.ic_features_close);
        binding.closeImageView.setOnClickListener(v -> close());

        binding.facebookImageView.setImageResource(R.drawable.ic_features_social);
        binding.twitterImageView.setImageResource(R.drawable.ic_features_social);
        binding.instagramImageView.setImageResource(R.drawable.ic_features_social);
        // SettingsHelper starts these with the activity as context and catches
        // ActivityNotFoundException.
        binding.facebookImageView.setOnClickListener(v -> SettingsHelper.shareWithFacebook(this, SocialMediaUtils.getFacebookUrl()));
        binding.twitterImageView.setOnClickListener(v -> SettingsHelper.followUs(this, SocialMediaUtils.getTwitterUrl()));
        binding.instagramImageView.setOnClickListener(v -> SettingsHelper.followUs(this, SocialMediaUtils.getInstagramUrl()));

        // There is no newsletter service to register with.
        binding.emailEditText.setVisibility(View.GONE);
        binding.registerTextView.setVisibility(View.GONE);

        setupFacebookPhoto(FacebookImagesUtilKt.getRandomImage(this));
        setupMoreApps(BaseActivity.apps);
    }

    private void setupFacebookPhoto(ListItem item) {
        // A null item, a missing image or an empty URL hides both the photo and the read-more
        // label.
        if (item == null || item.getImage() == null || TextUtils.isEmpty(item.getImage().getUrl())) {
            binding.facebookPhotoImageView.setVisibility(View.GONE);
            binding.readMoreTextView.setVisibility(View.GONE);
            return;
        }
        Glide.with(this).load(item.getImage().getUrl()).into(binding.facebookPhotoImageView);
        binding.readMoreTextView.setText(R.string.features_tips_read_more);
        // Without a link, the label still shows but does nothing when tapped.
        if (!TextUtils.isEmpty(item.getFbLink())) {
            binding.readMoreTextView.setOnClickListener(v -> openUrl(item.getFbLink()));
        }
    }

    private void setupMoreApps(ArrayList<App> apps) {
        // A null app list gives the adapter zero pages, so the pager shows nothing.
        binding.moreAppsViewPager.setAdapter(new BannerAdapter(apps));
        // The tab callback leaves every tab blank, so the tab row only marks which page is
        // current.
        new TabLayoutMediator(binding.moreAppsTabLayout, binding.moreAppsViewPager, (tab, position) -> {
        }).attach();
    }

    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path out of the screen ends here, including back and the early close in onCreate.
     */
    private void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through close(), so it returns RESULT_OK instead of the default
        // RESULT_CANCELED.
        close();
    }

    /**
     * One page per More Apps entry: its banner, opening its store page on a tap.
     */
    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<App> apps;

        BannerAdapter(ArrayList<App> apps) {
            this.apps = apps;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder is one full-size image view. The anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            App app = apps.get(position);
            // Glide.with(activity) ties the load to this activity's lifecycle, so pending loads
            // stop when the activity is destroyed.
            Glide.with(TipsScreenActivity.this).load(app.getPanelImage()).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                // A banner with an empty URL ignores taps.
                if (!TextUtils.isEmpty(app.getUrl())) {
                    openUrl(app.getUrl());
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps == null ? 0 : apps.size();
        }
    }
}
