/*
 * Builds the consent list shown to the user and maps each consent id to an int stored in shared
 * preferences: 1 means accepted, 0 declined and -1 no choice yet. getConsentManagementItemsList
 * asks the remote data source for the list when a network connection exists. It falls back to
 * buildDefaultList when offline, when the request fails or when the result is null. saveValue,
 * saveAcceptAll and declineAll write through ConsentManagementUpdateSDKState, and getValue and
 * getAcceptanceValue read the same keys back. isAllTermsApproved uses getValue to decide whether
 * every company row has a stored choice.
 */
package com.c25k.reboot.consentmanagement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;

public class ConsentItemsBuilder {

    private static final String TAG = ConsentItemsBuilder.class.getSimpleName();
    /**
     * Consent ids are the case labels in saveValue, getValue and getAcceptanceValue, so a new id
     * needs a case in each of them before it is stored or read.
     */
    private static final String FLURRY_ID = "id_flurry";
    private static final String FLURRY_TERMS_URL = "https://policies.yahoo.com/us/en/yahoo/terms/product-atos/apiforydn/index.htm";
    private static final String FIREBASE_CRASHLYTICS_ID = "id_firebase_crashlytics";
    private static final String FIREBASE_CRASHLYTICS_TERMS_URL = "https://firebase.google.com/terms/crashlytics/";
    private static final String FIREBASE_ANALYTICS_ID = "id_firebase_analytics";
    private static final String FIREBASE_ANALYTICS_TERMS_URL = "https://firebase.google.com/terms/analytics/";
    private static final String GOOGLE_ANALYTICS_ID = "id_google_analytics";
    private static final String GOOGLE_ANALYTICS_TERMS_URL = "https://www.google.com/analytics/terms/us.html";
    private static final String APPIRATER_ID = "id_appirater";
    private static final String APPIRATER_TERMS_URL = "";
    private static final String FACEBOOK_TERMS_URL = "https://www.facebook.com/legal/terms/update?ref=old_policy";
    private static final String APPSFLYER_ID = "id_appsflyer";
    private static final String APPSFLYER_TERMS_URL = "https://www.appsflyer.com/privacy-policy/";
    private static final String LOCATION_PERMISSION_ID = "id_location_permission";

    /**
     * Receives either the server's list or the default list built locally.
     */
    public interface ConsentManagementDataListener {

        void onDataListLoaded(ArrayList<CompanyItem> consentItems);
    }

    /**
     * Row kinds for CompanyItem; SOURCE retention means the annotation only guides lint checks,
     * and plain int constants remain at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ConsentItemType.HEADER, ConsentItemType.COMPANY, ConsentItemType.PERMISSION})
    public @interface ConsentItemType {
        int HEADER = 0;
        int COMPANY = 1;
        int PERMISSION = 2;
    }

    /**
     * Holds the five default company ids in buildDefaultList order, followed by
     * LOCATION_PERMISSION_ID.
     */
    static ArrayList<String> availableCompanyIds = new ArrayList<String>(Arrays.asList(
            FLURRY_ID, FIREBASE_CRASHLYTICS_ID, FIREBASE_ANALYTICS_ID, GOOGLE_ANALYTICS_ID, APPIRATER_ID, LOCATION_PERMISSION_ID));

    /**
     * Online, the listener is called only from inside the data source callback, so the result may
     * arrive after this method returns; offline, it is delivered before returning. A null listener
     * makes every path deliver nothing, though the remote request is still made when online.
     */
    public static void getConsentManagementItemsList(Activity activity, ConsentManagementDataListener consentManagementDataListener) {
        if (Utils.hasNetworkConnection()) {
            GdprRetrofitDataSource gdprDataSource = new GdprRetrofitDataSource();
            gdprDataSource.getGdprList(new GdprRetrofitDataSource.GdprDataListener() {
                @Override
                public void onSuccess(ArrayList<CompanyItem> companyItems) {
                    if (consentManagementDataListener != null) {
                        // A null remote list is handled like a failure and replaced by the default
                        // list, so the listener is never handed null.
                        if (companyItems != null)
                            consentManagementDataListener.onDataListLoaded(companyItems);
                        else
                            loadDefaultListIfListenerNotNull(activity, consentManagementDataListener);
                    }
                }

                @Override
                public void onFailed() {
                    loadDefaultListIfListenerNotNull(activity, consentManagementDataListener);
                }
            });
        } else {
            loadDefaultListIfListenerNotNull(activity, consentManagementDataListener);
        }
    }

    /**
     * The guard keeps buildDefaultList, which reads strings and preferences, from running when
     * nobody would receive the result.
     */
    private static void loadDefaultListIfListenerNotNull(Activity activity, ConsentManagementDataListener consentManagementDataListener) {
        if (consentManagementDataListener != null) {
            ArrayList<CompanyItem> defaultConsentItems = buildDefaultList(activity);
            consentManagementDataListener.onDataListLoaded(defaultConsentItems);
        }
    }

    /**
     * Puts the header row first, then the five company rows in a fixed order. Each row's checked
     * state is read from preferences at build time. The location row is not included;
     * buildLocationItem makes it separately.
     */
    static ArrayList<CompanyItem> buildDefaultList(Context context) {
        ArrayList<CompanyItem> consentItems = new ArrayList<>();
        consentItems.add(new CompanyItem(ConsentItemType.HEADER));

        consentItems.add(new CompanyItem(
                ConsentItemType.COMPANY,
                FLURRY_ID,
                context.getString(R.string.text_flurry),
                R.drawable.ic_flurry_logo_dark,
                context.getString(R.string.text_flurry_usage_description),
                FLURRY_TERMS_URL,
                getAcceptanceValue(FLURRY_ID)));

        consentItems.add(new CompanyItem(
                ConsentItemType.COMPANY,
                FIREBASE_CRASHLYTICS_ID,
                context.getString(R.string.text_crashlytics),
                R.drawable.ic_crashlytics_logo_dark,
                context.getString(R.string.text_firebase_crashlytics_usage_description),
                FIREBASE_CRASHLYTICS_TERMS_URL,
                getAcceptanceValue(FIREBASE_CRASHLYTICS_ID)));

        // 0 is not a valid resource id, so this row gets no drawable, unlike the two rows above.
        consentItems.add(new CompanyItem(
                ConsentItemType.COMPANY,
                FIREBASE_ANALYTICS_ID,
                context.getString(R.string.text_firebase),
                0,
                context.getString(R.string.text_firebase_analytics_usage_description),
                FIREBASE_ANALYTICS_TERMS_URL,
                getAcceptanceValue(FIREBASE_ANALYTICS_ID)));

        consentItems.add(new CompanyItem(
                ConsentItemType.COMPANY,
                GOOGLE_ANALYTICS_ID,
                context.getString(R.string.text_google_analytics),
                0,
                context.getString(R.string.text_google_analytics_usage_description),
                GOOGLE_ANALYTICS_TERMS_URL,
                getAcceptanceValue(GOOGLE_ANALYTICS_ID)));

        consentItems.add(new CompanyItem(
                ConsentItemType.COMPANY,
                APPIRATER_ID,
                context.getString(R.string.text_appirater),
                0,
                context.getString(R.string.text_appirater_usage_description),
                APPIRATER_TERMS_URL,
                getAcceptanceValue(APPIRATER_ID)));

        return consentItems;
    }

    /**
     * Stores 1 for accepted and 0 for declined. For the first three ids, the write is followed by
     * a refresh call on the matching manager; the others are only stored. An id without a case,
     * such as LOCATION_PERMISSION_ID, is logged and otherwise ignored.
     */
    static void saveValue(String id, boolean isAccepted) {
        LogService.log(TAG, "saveValue() called with: id = [" + id + "], isAccepted = [" + isAccepted + "]");
        switch (id) {
            case FLURRY_ID:
                ConsentManagementUpdateSDKState.updateFlurryState(isAccepted ? 1 : 0);
                FlurryEventManager.updateFlurryState();
                break;
            case FIREBASE_CRASHLYTICS_ID:
                ConsentManagementUpdateSDKState.updateFirebaseCrashlyticsState(isAccepted ? 1 : 0);
                SDKTermsSetupManager.updateFirebaseCrashlyticsState();
                break;
            case FIREBASE_ANALYTICS_ID:
                ConsentManagementUpdateSDKState.updateFirebaseAnalyticsState(isAccepted ? 1 : 0);
                SDKTermsSetupManager.updateFirebaseAnalyticsState();
                break;
            case GOOGLE_ANALYTICS_ID:
                ConsentManagementUpdateSDKState.updateGoogleAnalyticsState(isAccepted ? 1 : 0);
                break;
            case APPIRATER_ID:
                ConsentManagementUpdateSDKState.updateAppiraterState(isAccepted ? 1 : 0);
                break;
            case APPSFLYER_ID:
                ConsentManagementUpdateSDKState.updateAppsflyerState(isAccepted ? 1 : 0);
                break;
        }
    }

    /**
     * Returns the raw stored int, or -1 for an empty id, an id without a case, or a key never
     * written. Example: after declineAll, getValue(FLURRY_ID) is 0, not -1, so a declined row
     * still counts as decided in isAllTermsApproved.
     */
    static int getValue(String id) {
        if (TextUtils.isEmpty(id)) return -1;

        switch (id) {
            case FLURRY_ID:
                return SharedPreferencesUtils.getInstance().get("terms_flurry", -1);
            case FIREBASE_CRASHLYTICS_ID:
                return SharedPreferencesUtils.getInstance().get("terms_firebase_crashlytics", -1);
            case FIREBASE_ANALYTICS_ID:
                return SharedPreferencesUtils.getInstance().get("terms_firebase_analytics", -1);
            case GOOGLE_ANALYTICS_ID:
                return SharedPreferencesUtils.getInstance().get("terms_google_analytics", -1);
            case APPIRATER_ID:
                return SharedPreferencesUtils.getInstance().get("terms_appirater", -1);
            case APPSFLYER_ID:
                return SharedPreferencesUtils.getInstance().get("terms_appsflyer", -1);

        }
        return -1;
    }

    /**
     * Collapses the stored int to a boolean: only 1 gives true, so a declined row (0) and an
     * undecided row (-1) look the same.
     */
    private static boolean getAcceptanceValue(String id) {
        boolean isAccepted = false;
        switch (id) {
            case FLURRY_ID:
                if (SharedPreferencesUtils.getInstance().get("terms_flurry", -1) == 1)
                    isAccepted = true;
                break;
            case FIREBASE_CRASHLYTICS_ID:
                if (SharedPreferencesUtils.getInstance().get("terms_firebase_crashlytics", -1) == 1)
                    isAccepted = true;
                break;
            case FIREBASE_ANALYTICS_ID:
                if (SharedPreferencesUtils.getInstance().get("terms_firebase_analytics", -1) == 1)
                    isAccepted = true;
                break;
            case GOOGLE_ANALYTICS_ID:
                if (SharedPreferencesUtils.getInstance().get("terms_google_analytics", -1) == 1)
                    isAccepted = true;
                break;
            case APPIRATER_ID:
                if (SharedPreferencesUtils.getInstance().get("terms_appirater", -1) == 1)
                    isAccepted = true;
                break;
            case APPSFLYER_ID:
                if (SharedPreferencesUtils.getInstance().get("terms_appsflyer", -1) == 1)
                    isAccepted = true;
                break;
        }
        return isAccepted;
    }

    /**
     * Does not set the all_terms_accepted flag; ConsentManagementActivity sets that separately
     * after calling this.
     */
    public static void saveAcceptAll() {
        updateSDKsValue(1);
    }

    public static void declineAll() {
        updateSDKsValue(0);
    }

    /**
     * Writes the same value to the five keys shown in buildDefaultList, without the refresh calls
     * that saveValue makes. acceptAllAndContinue calls FlurryEventManager.updateFlurryState itself
     * afterwards.
     */
    private static void updateSDKsValue(int value) {
        ConsentManagementUpdateSDKState.updateFlurryState(value);
        ConsentManagementUpdateSDKState.updateFirebaseAnalyticsState(value);
        ConsentManagementUpdateSDKState.updateFirebaseCrashlyticsState(value);
        ConsentManagementUpdateSDKState.updateGoogleAnalyticsState(value);
        ConsentManagementUpdateSDKState.updateAppiraterState(value);
        if (isC25KApp()) {
            ConsentManagementUpdateSDKState.updateFacebookState(value);
            ConsentManagementUpdateSDKState.updateAppsflyerState(value);
        }
    }

    /**
     * Counts a stored 0 as decided: the result is true when every COMPANY row has a stored 0 or 1,
     * and header and permission rows are skipped. Example: FLURRY_ID at 0 and the other four at 1
     * gives true; any row still at -1, or with an id getValue has no case for, gives false. A null
     * or empty list gives false.
     */
    public static boolean isAllTermsApproved(ArrayList<CompanyItem> consentItems) {
        if (consentItems == null || consentItems.isEmpty()) return false;

        for (CompanyItem consentItem : consentItems) {
            if (consentItem.getViewType() == ConsentItemType.COMPANY) {
                if (ConsentItemsBuilder.getValue(consentItem.getId()) == -1) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Builds the permission row from application-level strings, formatting text_enable_gps_title
     * with app_name as its argument. It uses a different CompanyItem constructor from the company
     * rows: three strings and the drawable last, with no terms URL or acceptance flag.
     */
    public static CompanyItem buildLocationItem() {
        return new CompanyItem(
                ConsentItemType.PERMISSION,
                LOCATION_PERMISSION_ID,
                RunningApp.getApp().getString(R.string.text_enable_gps),
                RunningApp.getApp().getString(R.string.text_enable_gps_title, RunningApp.getApp().getString(R.string.app_name)),
                RunningApp.getApp().getString(R.string.text_enable_gps_description),
                R.drawable.ic_gps_permission);
    }

    private static boolean isC25KApp() {
        return false;
    }

    private static boolean is10KApp() {
        return false;

    }

}
