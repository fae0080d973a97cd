/*
 * Turns three plist arrays into model lists: subscriptions and apps become App objects, bundles
 * become BundlePage objects carrying their BundleButton lists. Each item's new flag comes from its
 * is_new entry but is forced off when UtilsMoreAppsAlerts.getAlert returns true for its name. All
 * parsing runs in the constructor, subscriptions first, then apps, then bundles, so the getters
 * only return results.
 */
package com.c25k.reboot.moreapps;

import android.content.Context;

import com.plist.xml.parser.Array;
import com.plist.xml.parser.Dict;

import java.util.ArrayList;

public class MoreAppsManager {

    private static final String TAG = MoreAppsManager.class.getSimpleName();

    private ArrayList<App> apps;
    private ArrayList<App> subscriptions;
    private ArrayList<BundlePage> bundlePages;

    /**
     * Counts of items parsed as new; newAppsCount ends up holding the apps count, because
     * parseApps runs after parseSubscriptions and both assign it.
     */
    private int newAppsCount = 0;
    private int newPagesCount = 0;

    private Context context;

    public MoreAppsManager(Context context, Array subscriptionsResp, Array appsResp, Array bundlesResp) {
        this.context = context;
        this.subscriptions = parseSubscriptions(subscriptionsResp);
        this.apps = parseApps(appsResp);
        this.bundlePages = parseBundlePages(bundlesResp);
    }

    /**
     * Reads the name, url, icon and banner568 strings from each dict, in array order; each element
     * is cast to Dict, so a non-dict entry throws ClassCastException and the activity's catch then
     * drops the whole parse.
     */
    private ArrayList<App> parseApps(Array a) {
        ArrayList<App> objects = new ArrayList<>();
        App app;
        int newApps = 0;

        for (int i = 0; i < a.size(); i++) {
            app = new App();
            app.setName(((Dict) a.get(i))
                    .getConfiguration("name")
                    .getValue());
            app.setUrl(((Dict) a.get(i))
                    .getConfiguration("url")
                    .getValue());
            app.setImage(((Dict) a.get(i))
                    .getConfiguration("icon")
                    .getValue());
            app.setPanelImage(((Dict) a.get(i))
                    .getConfiguration("banner568")
                    .getValue());
            // is_new must equal exactly 1 to mark the app new, and a stored alert for the name
            // overrides it. Example: is_new 1 with no alert gives new; is_new 1 after the item was
            // viewed and saved gives not new.
            if (!UtilsMoreAppsAlerts.getAlert(context, app.getName())) {
                app.setNew(((Dict) a.get(i))
                        .getConfigurationInteger("is_new")
                        .getValue() ==
                        1);
            } else {
                app.setNew(false);
            }

            if (app.isNew()) {
                newApps++;
            }
            objects.add(app);
        }

        this.newAppsCount = newApps;

        return objects;
    }

    /**
     * Same as parseApps but reads no url, because a subscription page's click goes to the purchase
     * listener instead of a link.
     */
    private ArrayList<App> parseSubscriptions(Array a) {
        ArrayList<App> objects = new ArrayList<>();
        App app;
        int newApps = 0;

        for (int i = 0; i < a.size(); i++) {
            app = new App();
            app.setName(((Dict) a.get(i))
                    .getConfiguration("name")
                    .getValue());
            app.setImage(((Dict) a.get(i))
                    .getConfiguration("icon")
                    .getValue());
            app.setPanelImage(((Dict) a.get(i))
                    .getConfiguration("banner568")
                    .getValue());
            if (!UtilsMoreAppsAlerts.getAlert(context, app.getName())) {
                app.setNew(((Dict) a.get(i))
                                   .getConfigurationInteger("is_new")
                                   .getValue() ==
                           1);
            } else {
                app.setNew(false);
            }

            if (app.isNew()) {
                newApps++;
            }
            objects.add(app);
        }

        this.newAppsCount = newApps;

        return objects;
    }

    /**
     * Each bundle dict gives a name, icon and background URL, a new flag and a buttons array whose
     * entries each supply a name, integer posX, posY, width and height, and image and link URLs.
     */
    private ArrayList<BundlePage> parseBundlePages(Array a) {
        ArrayList<BundlePage> objects = new ArrayList<>();

        String name;
        int isNew;
        String iconUrl;
        String backgroundUrl;

        Array buttonsPlistArray;

        ArrayList<BundleButton> buttons;

        int newBundles = 0;

        for (int i = 0; i < a.size(); i++) {
            Dict dict = (Dict) a.get(i);
            name = dict.getConfiguration("name")
                       .getValue();
            isNew = dict.getConfigurationInteger("is_new")
                        .getValue();
            iconUrl = dict.getConfiguration("iconUrl")
                          .getValue();
            backgroundUrl = dict
                    .getConfiguration("backgroundUrl")
                    .getValue();
            buttonsPlistArray = dict.getConfigurationArray("buttons");
            buttons = new ArrayList<>();
            for (int j = 0; j < buttonsPlistArray.size(); j++) {
                Dict dictBtn = (Dict) buttonsPlistArray.get(j);
                String btnName = dictBtn.getConfiguration("name")
                                     .getValue();
                int posX = dictBtn
                        .getConfigurationInteger("posX")
                        .getValue();
                int posY = dictBtn
                        .getConfigurationInteger("posY")
                        .getValue();
                int width = dictBtn
                        .getConfigurationInteger("width")
                        .getValue();
                int height = dictBtn
                        .getConfigurationInteger("height")
                        .getValue();
                String imageUrl =
                        dictBtn.getConfiguration("imageUrl")
                               .getValue();
                String linkUrl = dictBtn.getConfiguration("linkUrl")
                                     .getValue();
                buttons.add(new BundleButton(btnName, imageUrl, linkUrl, posX, posY, width, height));
            }
            if (!UtilsMoreAppsAlerts.getAlert(context, name)) {
                // Any is_new other than 1 is normalised to 0, so the count below and the
                // BundlePage flag agree.
                isNew = isNew == 1 ? 1 : 0;
            } else {
                isNew = 0;
            }

            if (isNew == 1) {
                newBundles++;
            }

            objects.add(new BundlePage(name, iconUrl, backgroundUrl, buttons, isNew == 1));
        }

        // Bundle pages have their own counter, so this is not overwritten by the app parsers.
        this.newPagesCount = newBundles;

        return objects;
    }

    /**
     * Getters return the lists themselves, so the activity and its adapters work on the same
     * objects.
     */
    public ArrayList<App> getApps() {
        return apps;
    }

    public void setApps(ArrayList<App> apps) {
        this.apps = apps;
    }

    public int getNewAppsCount() {
        return newAppsCount;
    }

    /**
     * Setters overwrite the parsed values without recounting or reparsing.
     */
    public void setNewAppsCount(int newAppsCount) {
        this.newAppsCount = newAppsCount;
    }

    public ArrayList<BundlePage> getBundlePages() {
        return bundlePages;
    }

    public void setBundlePages(ArrayList<BundlePage> bundlePages) {
        this.bundlePages = bundlePages;
    }

    public int getNewPagesCount() {
        return newPagesCount;
    }

    public void setNewPagesCount(int newPagesCount) {
        this.newPagesCount = newPagesCount;
    }

    public ArrayList<App> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(ArrayList<App> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
