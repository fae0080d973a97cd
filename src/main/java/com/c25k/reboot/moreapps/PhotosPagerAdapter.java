/*
 * Feeds the banner ViewPager one page per subscription, bundle page and app, in that order.
 * Subscription and app pages inflate a photo layout and load the item's banner image with Glide,
 * hiding the progress bar once the image arrives; bundle pages reuse the view built by their
 * BundlePageCreator. Subscription clicks go to the listener and app clicks open the app's URL.
 * update only swaps list references, so the caller must call notifyDataSetChanged afterwards.
 */
package com.c25k.reboot.moreapps;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.Utils;

import java.util.ArrayList;

public class PhotosPagerAdapter extends PagerAdapter {

    private ArrayList<BundlePageCreator> pages;
    private ArrayList<App> apps;
    private ArrayList<App> subscriptions;
    private SubscriptionBundleListener subscriptionBundleListener;

    PhotosPagerAdapter(
            ArrayList<BundlePageCreator> pages,
            ArrayList<App> app,
            ArrayList<App> sub,
            SubscriptionBundleListener subscriptionBundleListener) {
        this.pages = pages;
        this.apps = app;
        this.subscriptions = sub;
        this.subscriptionBundleListener = subscriptionBundleListener;
    }

    public void update(ArrayList<BundlePageCreator> bundles,
                       ArrayList<App> app,
                       ArrayList<App> sub) {
        this.pages = bundles;
        this.apps = app;
        this.subscriptions = sub;
    }

    @Override
    public int getCount() {
        // Example: 1 subscription, 2 bundle pages and 3 apps give 6 positions: 0 is the
        // subscription, 1 and 2 the bundle pages, 3 to 5 the apps.
        return pages.size() + apps.size() + subscriptions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        // Positions below subscriptions.size() are subscription pages.
        if (position < subscriptions.size()) {
            itemView = (FrameLayout) View.inflate(container.getContext(), R.layout.more_apps_item_pager_photo, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);

            if (subscriptions.get(position) != null) {
                Log.d("MORE_APPS_DATA", subscriptions.get(position).getPanelImage());
                // A placeholder of 0 sets no placeholder drawable, so only the progress bar shows
                // while the image loads.
                Glide.with(RunningApp.getApp())
                     .applyDefaultRequestOptions(
                             new RequestOptions().placeholder(0))
                     .load(subscriptions.get(position).getPanelImage())
                     .listener(new RequestListener<Drawable>() {
                         @Override
                         public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                             // Returning false leaves Glide to handle the failure; the progress
                             // bar then stays visible.
                             return false;
                         }

                         @Override
                         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                             progressBar.setVisibility(View.GONE);
                             return false;
                         }
                     })
                     .into(imageView);
            } else {
                // A null entry gets an empty image instead of a load.
                imageView.setImageBitmap(null);
            }

            imageView.setOnClickListener(v -> {
                if (subscriptionBundleListener != null) {
                    subscriptionBundleListener.onSubscriptionBundleClicked();
                }
            });
        } else if (position < pages.size() + subscriptions.size()) {
            // show bundle page
            int i = position - subscriptions.size();
            // Bundle pages are offset by the subscription count; with 1 subscription, position 2
            // is creator 1.
            BundlePageCreator creator = pages.get(i);
            itemView = creator.getView();
        } else {
            // App pages are offset by both earlier groups; with 1 subscription and 2 pages,
            // position 3 is app 0.
            int i = position - (pages.size() + subscriptions.size());
            itemView = (FrameLayout) View.inflate(container.getContext(), R.layout.more_apps_item_pager_photo, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);

            if (apps.get(i) != null) {
                Log.d("MORE_APPS_DATA", apps.get(i).getPanelImage());
                Glide.with(RunningApp.getApp())
                     .applyDefaultRequestOptions(
                             new RequestOptions().placeholder(0))
                     .load(apps.get(i).getPanelImage())
                     .listener(new RequestListener<Drawable>() {
                         @Override
                         public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                             return false;
                         }

                         @Override
                         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                             progressBar.setVisibility(View.GONE);
                             return false;
                         }
                     })
                     .into(imageView);
            } else {
                imageView.setImageBitmap(null);
            }

            int finalI = i;
            imageView.setOnClickListener(v -> {
                // When Utils.is26KApp returns true, app banners ignore clicks; otherwise the app
                // URL opens in an ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK is required because
                // the intent is started from the application context rather than an activity.
                if (!Utils.is26KApp()) {
                    Intent i1 = new Intent(Intent.ACTION_VIEW,
                                           Uri.parse(apps.get(finalI).getUrl()));
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RunningApp.getApp().startActivity(i1);
                }
            });
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

    /**
     * Implemented by the activity to start a subscription purchase or report an existing one when
     * a subscription page is clicked.
     */
    interface SubscriptionBundleListener {
        void onSubscriptionBundleClicked();
    }
}
