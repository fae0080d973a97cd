/*
 * Builds the view for one bundle page: a full-size FrameLayout holding a centered container sized
 * to the device height while keeping the 800 by 1280 design ratio. The container shows a progress
 * bar until Glide delivers the background image. Only then are the page's buttons added, each as
 * an ImageView placed and sized by scaling its design coordinates to the container, loaded with
 * its own image and opening its link on click. getView returns the outer layout.
 */
package com.c25k.reboot.moreapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.Utils;

public class BundlePageCreator
{
    private FrameLayout parentLayout;
    private float pageWidth;
    private float pageHeight; 

    /**
     * Design size in which button coordinates and sizes are expressed.
     */
    private static final int DEFAULT_PAGE_HEIGHT = 1280;
    private static final int DEFAULT_PAGE_WIDTH = 800;

    BundlePageCreator(final Context context, int deviceWidth, float deviceHeight, final BundlePage bundlePage)
    {

        pageWidth = deviceWidth;
        pageHeight = deviceHeight;
        
        // Width follows from height so the page keeps the design ratio, and the deviceWidth value
        // set above does not reach the result. For a height of 1920: 100 × (1280 − 1920) / 1280 =
        // −50, so the width difference is −50 × 800 / 100 = −400 and the width is 800 + 400 =
        // 1200; 1200 / 1920 equals 800 / 1280.
        float percentageDifference =
                (100.0f * (DEFAULT_PAGE_HEIGHT - pageHeight) / DEFAULT_PAGE_HEIGHT);
        
        float widthDifference = percentageDifference * DEFAULT_PAGE_WIDTH / 100f;
        pageWidth = DEFAULT_PAGE_WIDTH - widthDifference;

        parentLayout = new FrameLayout(context);
        ViewGroup.LayoutParams parentParams= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(parentParams);

        final FrameLayout pageContainerLayout = new FrameLayout(context);
        // The integer casts drop the fractions of the scaled size.
        FrameLayout.LayoutParams containerParams= new FrameLayout.LayoutParams((int) pageWidth, (int) pageHeight);
        containerParams.gravity = Gravity.CENTER;

        pageContainerLayout.setLayoutParams(containerParams);

        // background image
        final ImageView backgroundImageView = new ImageView(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so its layout params come from the addView call below.
        final ProgressBar progressBar = (ProgressBar) inflater
                .inflate(R.layout.item_progress_dialog, null);

        FrameLayout.LayoutParams missionIconViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        missionIconViewParams.gravity = Gravity.CENTER;

        pageContainerLayout.addView(backgroundImageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Added after the background so that it draws on top of it.
        pageContainerLayout.addView(progressBar, missionIconViewParams);

        Glide.with(RunningApp.getApp())
                .applyDefaultRequestOptions(new RequestOptions().placeholder(0))
                .load(bundlePage.getBackgroundUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Buttons are created only on a successful background load; if the load
                        // fails, the progress bar stays and no buttons appear.
                        progressBar.setVisibility(View.GONE);

                        for (int i = 0; i < bundlePage.getButtons().size(); i++)
                        {
                            final BundleButton bundleButton = bundlePage.getButtons().get(i);

                            ImageView logoImageView = new ImageView(context);

                            // A null or empty link leaves the button without a click listener.
                            if(bundleButton.getLinkUrl() != null && bundleButton.getLinkUrl().length() > 0)
                            {
                                logoImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The link opens in whatever app handles ACTION_VIEW, and
                                        // only when Utils.is26KApp() returns false.
                                        if(!Utils.is26KApp())
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bundleButton.getLinkUrl())));
                                    }
                                });
                            }

                            FrameLayout.LayoutParams params = getParamsRelativeToScreen(
                                    bundleButton.getPosX(),
                                    bundleButton.getPosY(),
                                    bundleButton.getWidth(),
                                    bundleButton.getHeight()
                            );

                            // Added after the background image view, so buttons draw above it.
                            pageContainerLayout.addView(logoImageView, params);

                            // logo image

                            Glide.with(RunningApp.getApp())
                                    .applyDefaultRequestOptions(new RequestOptions().placeholder(0))
                                    .load(bundlePage.getButtons().get(i).getImageUrl())
                                    .into(logoImageView);
                        }

                        // Returning false lets Glide set the background into backgroundImageView.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(backgroundImageView);

        // containerParams is passed again so the container keeps its computed size and centered
        // gravity.
        parentLayout.addView(pageContainerLayout, containerParams);
    }

    public View getView()
    {
        return parentLayout;
    }

    /**
     * Scales a design rectangle to the container: on a 1200 by 1920 page, a button at x 100 with
     * width 200 gets left margin 150 and width 300, because 1200 / 800 = 1.5. The top and left
     * margins place it from the container's top-left corner.
     */
    private FrameLayout.LayoutParams getParamsRelativeToScreen(int posX, int posY, int width, int height)
    {
        float newWith = (width * this.pageWidth / DEFAULT_PAGE_WIDTH);
        float newHeight = (height * this.pageHeight / DEFAULT_PAGE_HEIGHT);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) newWith, (int) newHeight);

        int newPosY = (int) (posY * pageHeight / DEFAULT_PAGE_HEIGHT);
        int newPosX = (int) (posX * this.pageWidth / DEFAULT_PAGE_WIDTH);

        params.topMargin = newPosY;
        params.leftMargin = newPosX;

        return params;
    }
}
