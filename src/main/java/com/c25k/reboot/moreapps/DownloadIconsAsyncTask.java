/*
 * Downloads and saves icons one per task over a combined index: bundle page icons first, then app
 * images. Each task handles its index and then starts a fresh task for the next one until both
 * lists are covered.
 */
package com.c25k.reboot.moreapps;

import android.os.AsyncTask;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.UtilsImage;

import java.util.ArrayList;

public class DownloadIconsAsyncTask extends AsyncTask<Object, Void, Void> {

    private static final String TAG = "DownloadIconsAsyncTask";

    private ArrayList<App> apps;
    private ArrayList<App> subscriptions;
    private ArrayList<BundlePage> bundlePages;
    private int position = 0;

    @Override
    protected Void doInBackground(Object... objects) {
        bundlePages = (ArrayList<BundlePage>) objects[0];
        apps = (ArrayList<App>) objects[1];
        subscriptions = (ArrayList<App>) objects[2];
        position = (int) objects[3];

        // A page whose icon URL is null fails this test and also the one below, so nothing is
        // loaded for it.
        if(position < bundlePages.size()
                && bundlePages.get(position).getIconUrl() != null)
        {
            UtilsImage.loadAndSaveBitmap(bundlePages.get(position).getIconUrl());
        }
        else if(position >= bundlePages.size())
        {
            // With 2 pages and 3 apps, positions run from 0 to 4, and position 3 maps to app 3 − 2
            // = 1.
            int appIndex = position - bundlePages.size();
            if(appIndex < apps.size() && apps.get(appIndex).getImage() != null)
            {
                UtilsImage.loadAndSaveBitmap(apps.get(appIndex).getImage());
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // positions cover the bundle pages first, then the apps
        if(position + 1 < bundlePages.size() + apps.size())
            new DownloadIconsAsyncTask().execute(bundlePages, apps, subscriptions, position + 1, RunningApp.getApp());

        super.onPostExecute(aVoid);
    }
}
