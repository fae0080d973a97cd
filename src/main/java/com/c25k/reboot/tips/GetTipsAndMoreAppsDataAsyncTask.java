package com.c25k.reboot.tips;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.moreapps.MoreAppsManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.plist.xml.parser.Array;
import com.plist.xml.parser.Dict;
import com.plist.xml.parser.PList;
import com.plist.xml.parser.PListXMLHandler;
import com.plist.xml.parser.PListXMLParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Started by the splash screen. Downloads the tips and More Apps plist, keeps it in the
 * "more_apps" preference (which MoreAppsActivity parses), and fills BaseActivity's quote and tip
 * (one picked at random) and its More Apps lists. Without a connection the last kept plist is
 * used, and before any download the plist bundled in the assets, which is then kept in its place.
 *
 * Plist shape: a root dict with "quotes" and "tips" (arrays of dicts with a "text" string) and the
 * More Apps arrays "subscriptions", "apps" and "bundles".
 */
public class GetTipsAndMoreAppsDataAsyncTask extends AsyncTask<Void, Void, String> {

    static final String URL = "https://config.example/config/AndroidTipsAndMoreApps.plist";
    static final String DEFAULT_PLIST_ASSET = "tips_and_more_apps.plist";

    private static final Random random = new Random();

    @Override
    protected String doInBackground(Void... voids) {
        return Utils.readFile(URL);
    }

    @Override
    protected void onPostExecute(String downloaded) {
        String plist = downloaded;
        if (TextUtils.isEmpty(plist)) {
            plist = SharedPreferencesUtils.getInstance().get(SharedPreferencesUtils.SHARED_PREF_KEY_MORE_APPS, "");
        } else {
            SharedPreferencesUtils.getInstance().set(SharedPreferencesUtils.SHARED_PREF_KEY_MORE_APPS, plist);
            SharedPreferencesUtils.getInstance().set(SharedPreferencesUtils.SHARED_PREF_KEY_MORE_APPS_TIMESTAMP, System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(plist)) {
            plist = readDefaultPlist();
            // Kept without a download timestamp, so MoreAppsActivity lists it until a download succeeds.
            SharedPreferencesUtils.getInstance().set(SharedPreferencesUtils.SHARED_PREF_KEY_MORE_APPS, plist);
        }
        if (!TextUtils.isEmpty(plist)) {
            apply(plist);
        }
    }

    /**
     * The plist bundled with the app, used until a download has succeeded once.
     */
    private static String readDefaultPlist() {
        try (InputStream in = RunningApp.getApp().getAssets().open(DEFAULT_PLIST_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    static void apply(String plistText) {
        try {
            PListXMLParser parser = new PListXMLParser();
            parser.setHandler(new PListXMLHandler());
            parser.parse(plistText);
            PList plist = ((PListXMLHandler) parser.getHandler()).getPlist();
            if (plist == null || !(plist.getRootElement() instanceof Dict)) {
                return;
            }
            Dict root = (Dict) plist.getRootElement();

            String quote = randomText(root.getConfigurationArray("quotes"));
            if (quote != null) {
                BaseActivity.quote = quote;
            }
            String tip = randomText(root.getConfigurationArray("tips"));
            if (tip != null) {
                BaseActivity.tip = tip;
            }

            MoreAppsManager manager = new MoreAppsManager(RunningApp.getApp(),
                    orEmpty(root.getConfigurationArray("subscriptions")),
                    orEmpty(root.getConfigurationArray("apps")),
                    orEmpty(root.getConfigurationArray("bundles")));
            BaseActivity.subscriptions = manager.getSubscriptions();
            BaseActivity.apps = manager.getApps();
            BaseActivity.bundlePages = manager.getBundlePages();
        } catch (RuntimeException e) {
            // A malformed plist leaves the previous data in place.
            e.printStackTrace();
        }
    }

    private static Array orEmpty(Array array) {
        return array == null ? new Array() : array;
    }

    private static String randomText(Array array) {
        if (array == null || array.isEmpty()) {
            return null;
        }
        Dict item = (Dict) array.get(random.nextInt(array.size()));
        return item.getConfiguration("text") == null ? null : item.getConfiguration("text").getValue();
    }
}
