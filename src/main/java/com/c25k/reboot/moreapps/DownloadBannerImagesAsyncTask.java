/*
 * Downloads and saves each app's panel image one at a time. Each task handles the index passed to
 * it, then its onPostExecute starts a new task for the next index until the list ends. An
 * out-of-range index or a null panel image skips the download but still continues the chain.
 */
package com.c25k.reboot.moreapps;

import android.os.AsyncTask;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.UtilsImage;

import java.util.ArrayList;

public class DownloadBannerImagesAsyncTask extends AsyncTask<Object, Void, Void> {

    private static final String TAG = "DownloadBannerImagesAsyncTask";

    private ArrayList<App> apps;
    private int position = 0;

    @Override
    protected Void doInBackground(Object... objects) {
        apps = (ArrayList<App>) objects[0];
        position = (int) objects[1];
        
        if(position < apps.size() && apps.get(position).getPanelImage() != null)
            UtilsImage.loadAndSaveBitmap(apps.get(position).getPanelImage());
        
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if(position + 1 < apps.size())
            new DownloadBannerImagesAsyncTask().execute(apps, position + 1, RunningApp.getApp());

        super.onPostExecute(aVoid);
    }
}
