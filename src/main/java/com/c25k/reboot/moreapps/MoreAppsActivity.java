/*
 * Shows a paged banner and a horizontal strip listing subscriptions, bundle pages and apps, all
 * built from a plist string read from shared preferences under "more_apps". onCreate parses that
 * string through MoreAppsManager into three lists, builds bundle page creators sized to the
 * screen, and gives the lists to PhotosPagerAdapter for the banner and AppAdapter for the strip.
 * Choosing an item in either view moves the other view to it, and 100 ms later refreshAlerts
 * clears that item's new flag, stores an alert for its name and refreshes both adapters. Banner
 * positions run subscriptions first, then bundle pages, then apps, and refreshAlerts maps
 * positions back in that order.
 */
package com.c25k.reboot.moreapps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.sharesubscription.SubscriptionManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.plist.xml.parser.Array;
import com.plist.xml.parser.Dict;
import com.plist.xml.parser.PList;
import com.plist.xml.parser.PListXMLHandler;
import com.plist.xml.parser.PListXMLParser;

import java.util.ArrayList;

public class MoreAppsActivity extends BaseActivity {

    /**
     * Request code passed to showPromoScreen by unlockFreeTrial; onActivityResult only reacts to
     * an OK result that carries this code.
     */
    public static final int REQUEST_CODE_ZEN_POWER_PLAYLIST = 502;

    @BindView(R.id.recyclerViewApps)
    RecyclerView recyclerViewApps;
    @BindView(R.id.unlockTextView)
    TextView unlockTextView;

    /**
     * Filled in onCreate from the parsed plist and left empty when nothing is stored or parsing
     * throws. PhotosPagerAdapter keeps these same list objects, so setNew on an element is seen by
     * it without copying.
     */
    private ArrayList<App> apps = new ArrayList<>();
    private ArrayList<App> subscriptions = new ArrayList<>();
    private ArrayList<BundlePage> bundlePages = new ArrayList<>();

    /**
     * Bundle page creators kept for refreshAlerts, which hands them back to
     * PhotosPagerAdapter.update.
     */
    private ArrayList<BundlePageCreator> pages = new ArrayList<>();
    private AppAdapter appAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ViewPager banner;
    private PhotosPagerAdapter photosPagerAdapter;

    /**
     * Set when the subscription banner starts a purchase; updateUi shows the success dialog only
     * while it is set and clears it, so the dialog appears once per purchase.
     */
    private boolean isSubscriptionPurchaseStarted;

    /**
     * Called by AppAdapter when a strip item is chosen: dims the previously chosen icon, moves the
     * banner and the strip to the new position, then clears the item's new flag after 100 ms.
     */
    private AppAdapter.OnItemSelectedListener appItemSelectedListener =
            new AppAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int currentItemPosition, int previousItemPosition) {
                    if (previousItemPosition != currentItemPosition) {
                        // findViewByPosition returns null when the previous item is off screen, in
                        // which case there is nothing to dim.
                        View previousView = linearLayoutManager.findViewByPosition(previousItemPosition);
                        if (previousView != null) {
                            ImageView preImage = previousView.findViewById(R.id.app_image);
                            // Image alpha runs from 0 to 255, so 100 leaves the old icon at about
                            // 40 percent opacity.
                            preImage.setImageAlpha(100);
                        }
                    }
                    banner.setCurrentItem(currentItemPosition);
                    scrollListToCenter(currentItemPosition);
                    // The handler is bound to the current (main) thread, so the refresh runs there
                    // once the current selection and scroll calls have returned.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            refreshAlerts(currentItemPosition);
                        }
                    }, 100);
                }
            };

    /**
     * Keeps the strip in step with banner swipes: scrolls the strip near the new page, then after
     * 100 ms clears the new flag and marks the same position as selected in AppAdapter.
     */
    private ViewPager.OnPageChangeListener bannerPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int currentItemPosition) {
                    scrollListToCenter(currentItemPosition);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        refreshAlerts(currentItemPosition);
                        appAdapter.setSelectedItemPosition(currentItemPosition);
                    }, 100);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited RECREATED flag is set, setup stops right after super.onCreate, so no
        // layout, bindings or adapters are created.
        if (RECREATED) {
            return;
        }
        setContentView(R.layout.activity_more_apps);
        ButterKnife.bind(this);

        // The unlock text is hidden for users who already hold a subscription.
        if (Utils.hasSubscription()) {
            unlockTextView.setVisibility(View.GONE);
        }

        if (apps.isEmpty()) {
            try {
                PListXMLParser parser = new PListXMLParser();
                parser.setHandler(new PListXMLHandler());

                String moreAppsPlist = SharedPreferencesUtils.getInstance().get("more_apps", "");
                // An empty stored string skips parsing and leaves all three lists empty.
                if (!moreAppsPlist.equals("")) {
                    parser.parse(moreAppsPlist);

                    PList list = ((PListXMLHandler) parser.getHandler()).getPlist();

                    Array subscriptionsResp = ((Dict) list.getRootElement())
                            .getConfigurationArray("subscriptions");

                    Array appsResp = ((Dict) list.getRootElement())
                            .getConfigurationArray("apps");
                    Array bundlesResp = ((Dict) list.getRootElement())
                            .getConfigurationArray("bundles");

                    // A plist without a subscriptions array gets an empty one, so MoreAppsManager
                    // can still loop over it.
                    if (subscriptionsResp == null){
                        subscriptionsResp = new Array();
                    }

                    MoreAppsManager manager = new MoreAppsManager(this, subscriptionsResp, appsResp, bundlesResp);

                    this.subscriptions = manager.getSubscriptions();
                    this.apps = manager.getApps();
                    this.bundlePages = manager.getBundlePages();
                }
            } catch (Throwable t) {
                // Any failure while parsing is only printed; the list assignments come after the
                // manager is built, so the lists then stay empty and the screen still opens.
                t.printStackTrace();
            }
        }

        // Height left for a bundle page is the screen height minus the two tab bar dimensions.
        float tabBarHeight = getResources().getDimension(R.dimen.tab_bar_height) +
                             getResources().getDimension(R.dimen.more_apps_tab_bar_height);

        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels - tabBarHeight;

        screenHeight ++;

        // The field keeps its own creators for refreshAlerts, while the adapter below is built
        // with a second set from the local loop; both come from bundlePages with the same sizes.
        pages = getPageCreators(screenWidth, screenHeight);
        ArrayList<BundlePageCreator>pages = new ArrayList<>();
        for (int i = 0; i < bundlePages.size(); i++) {
            pages.add(new BundlePageCreator(this, screenWidth, screenHeight, bundlePages.get(i)));
        }
        // Clicking a subscription page starts the three-month subscription purchase when the user
        // has none, flagging it for updateUi, and otherwise shows an already-subscribed dialog.
        photosPagerAdapter = new PhotosPagerAdapter(
                pages, apps, subscriptions, () -> {
                    if (!Utils.hasSubscription()) {
                        isSubscriptionPurchaseStarted = true;
                        purchaseInfiniteMusic(0, SubscriptionManager.getCurrentThreeMonthsSku());
                    } else {
                        SimpleAlertDialogBuilder.showAlertDialog(
                                MoreAppsActivity.this,
                                getString(R.string.text_subscription),
                                getString(R.string.text_already_subscribed),
                                RunningApp.getApp()
                                        .getString(R.string.text_ok),
                                (dialogInterface, i) -> dialogInterface.dismiss());
                    }
                });

        appAdapter = new AppAdapter(appItemSelectedListener, bundlePages, apps, subscriptions);

        banner = (ViewPager) findViewById(R.id.imagePanel);
        banner.setAdapter(photosPagerAdapter);
        banner.addOnPageChangeListener(bannerPageChangeListener);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewApps.setLayoutManager(linearLayoutManager);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Left inset for the first strip item: half the screen width minus half of the
        // more_apps_tab_bar_height_with_description dimension. Example: 1080 px wide with a 200 px
        // dimension gives 540 - 100 = 440 px.
        float offset = displayMetrics.widthPixels / 2f -
                       getResources().getDimension(R.dimen.more_apps_tab_bar_height_with_description) /
                       2f;
        FirstItemOffsetDecoration firstItemOffsetDecoration =
                new FirstItemOffsetDecoration((int) offset);
        recyclerViewApps.addItemDecoration(firstItemOffsetDecoration);
        recyclerViewApps.setAdapter(appAdapter);

        // The three downloads are started with the lists held statically on MainActivity, not with
        // this activity's own lists.
        new DownloadBundlePagesAsyncTask().execute(MainActivity.bundlePages, 0);
        new DownloadBannerImagesAsyncTask().execute(MainActivity.apps, 0);
        new DownloadIconsAsyncTask().execute(MainActivity.bundlePages, MainActivity.apps, MainActivity.subscriptions, 0);
    }

    @Override
    protected void onStart() {
        // A recreated instance skips the Flurry session, so sessions are only started and ended by
        // a fully created instance.
        if (RECREATED) {
            super.onStart();
            return;
        }
        super.onStart();
        FlurryEventManager.startSession(this);
    }

    @Override
    protected void onStop() {
        if (RECREATED) {
            super.onStop();
            return;
        }
        super.onStop();
        FlurryEventManager.endSession(this);
    }

    /**
     * Shows the purchase success dialog once after a purchase started from the subscription
     * banner; otherwise does nothing.
     */
    public void updateUi() {
        if (isSubscriptionPurchaseStarted) {
            isSubscriptionPurchaseStarted = false;
            SimpleAlertDialogBuilder.showAlertDialog(MoreAppsActivity.this, null,
                    getString(R.string.alert_subscription_purchased_successfully),
                               RunningApp.getApp()
                                         .getString(R.string.text_ok),
                               (dialogInterface, i) -> dialogInterface.dismiss());
        }
    }

    @OnClick(R.id.imgViewCloseMoreApps)
    void closeMoreApps() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful promo flow the unlock text is hidden and the subscription is
        // initialised; updateUi shows a dialog only if a banner purchase was started.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ZEN_POWER_PLAYLIST) {
            isSubscriptionStartedNow = true;
            updateUi();
            unlockTextView.setVisibility(View.GONE);
            SubscriptionManager.initSubscription(this, 20311, true);
        }
    }

    @OnClick(R.id.unlockTextView)
    void unlockFreeTrial() {
        showPromoScreen(true, false, REQUEST_CODE_ZEN_POWER_PLAYLIST, false);
    }

    /**
     * Scrolls the strip so the chosen item is not at its edge, aiming two items past it in the
     * direction away from the visible middle.
     */
    private void scrollListToCenter(int currentItem) {
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        int mid = (first + last) / 2;

        // Example: visible items 2 to 6 give mid 4; choosing 5 scrolls to 7, choosing 3 scrolls to
        // 1, and choosing 1 gives -1, which is clamped to 0.
        if (currentItem >= mid) {
            mid = currentItem + 2;
        } else if (currentItem < mid) {
            mid = currentItem - 2;
        }

        if (mid < 0) {
            mid = 0;
            recyclerViewApps.smoothScrollToPosition(mid);
            return;
        }
        recyclerViewApps.smoothScrollToPosition(mid);
    }

    /**
     * Builds one page creator per bundle page, in bundlePages order, all with the given width and
     * height.
     */
    private ArrayList<BundlePageCreator> getPageCreators(int width, float height) {
        ArrayList<BundlePageCreator> creators = new ArrayList<>();
        for (int i = 0; i < bundlePages.size(); i++) {
            creators.add(new BundlePageCreator(this, width, height, bundlePages.get(i)));
        }
        return creators;
    }

    /**
     * Maps a banner position to its list in PhotosPagerAdapter order: positions from
     * bundlePages.size() + subscriptions.size() on are apps, earlier ones at or past
     * subscriptions.size() are bundle pages. Example: 1 subscription and 2 pages put position 4 at
     * app index 1 and position 2 at page index 1. Position 0 never changes anything, and
     * subscription items are never marked.
     */
    private void refreshAlerts(int currentItem) {
        boolean shouldRefresh = false;
        if (currentItem > 0 && !apps.isEmpty() && currentItem >= bundlePages.size() + subscriptions.size()) {
            int i = currentItem - (bundlePages.size() + subscriptions.size());
            if (i >= 0 && apps.get(i).isNew() && i < apps.size()) {
                apps.get(i).setNew(false);
                // The saved alert makes MoreAppsManager parse this name as not new from then on.
                UtilsMoreAppsAlerts.saveAlert(this, apps.get(i).getName());
                appAdapter.update(bundlePages, apps, subscriptions);
                shouldRefresh = true;
            }
        } else if (currentItem > 0 && !bundlePages.isEmpty() && currentItem >= subscriptions.size() &&
                   bundlePages.get(currentItem - subscriptions.size()).isNew()) {
            bundlePages.get(currentItem - subscriptions.size()).setNew(false);
            UtilsMoreAppsAlerts.saveAlert(this, bundlePages.get(currentItem - subscriptions.size()).getName());
            appAdapter.update(bundlePages, apps, subscriptions);
            shouldRefresh = true;
        }

        if (shouldRefresh) {
            for (int i = 0; i < apps.size(); i++) {
                App tempApp = apps.get(i);
                if (tempApp.isNew()) {

                }
            }
            for (int i = 0; i < bundlePages.size(); i++) {
                BundlePage tempPage = bundlePages.get(i);
                if (tempPage.isNew()) {

                }
            }
            // Hands the field lists back to the banner adapter and redraws both views so they
            // reflect the changed flag.
            photosPagerAdapter.update(pages, apps, subscriptions);
            photosPagerAdapter.notifyDataSetChanged();
            appAdapter.notifyDataSetChanged();
            banner.invalidate();
        }
    }

    public ArrayList<App> getApps() {
        return apps;
    }

    /**
     * Setters replace the lists without telling the adapters, which keep their earlier references
     * until they are updated.
     */
    public void setApps(ArrayList<App> apps) {
        this.apps = apps;
    }

    public void setBundles(ArrayList<BundlePage> bundles) {
        this.bundlePages = bundles;
    }
}
