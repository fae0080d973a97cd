/*
 * Downloads and saves bundle page backgrounds, one page per task and in order. onPostExecute,
 * which runs on the main thread, starts a fresh task for index + 1, since an AsyncTask can be
 * executed only once.
 */
package com.c25k.reboot.moreapps;

import android.os.AsyncTask;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.UtilsImage;

import java.util.ArrayList;

public class DownloadBundlePagesAsyncTask extends AsyncTask<Object, Void, Void> {

    private static final String TAG = "DownloadBundlePagesAsyncTask";

    private ArrayList<BundlePage> bundlePages;
    private int position = 0;

    @Override
    protected Void doInBackground(Object... objects) {
        bundlePages = (ArrayList<BundlePage>) objects[0];
        position = (int) objects[1];
        
        // A missing background URL skips this page without stopping the chain.
        if(position < bundlePages.size() 
                && bundlePages.get(position).getBackgroundUrl() != null)
            UtilsImage.loadAndSaveBitmap(bundlePages.get(position).getBackgroundUrl());
        
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if(position + 1 < bundlePages.size())
            new DownloadBundlePagesAsyncTask().execute(bundlePages, position + 1, RunningApp.getApp());

        super.onPostExecute(aVoid);
    }
}
