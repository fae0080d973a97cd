/*
 * Reads a property-list document in the background and, back on the main thread, copies this app's
 * notification and promoted-app settings into BaseActivity.notificationSettingsData.
 * doInBackground only reads the text from the url given to the constructor. onPostExecute parses
 * it and walks from the root dictionary to the entry under getAppKey and then to its
 * notification_settings dictionary. If the read returns null or any of those levels is missing,
 * the shared static field keeps its previous value.
 */
package com.c25k.reboot.notification;

import android.os.AsyncTask;

import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.utils.Utils;
import com.plist.xml.parser.Dict;
import com.plist.xml.parser.PList;
import com.plist.xml.parser.PListXMLHandler;
import com.plist.xml.parser.PListXMLParser;

public class GetNotificationSettingsAsyncTask extends AsyncTask<Object, Void, String> {
    private static final String TAG = "GetNotificationSettingsAsyncTask";

    private static final String KEY_NOTIFICATION_SETTINGS = "notification_settings";
    /**
     * Keys inside the notification_settings dictionary, each feeding one setter of
     * NotificationSettingsData.
     */
    private static final String KEY_NOTIFICATION_TYPE = "notification_type";
    private static final String KEY_NOTIFICATION_EXTRA_TEXT = "notification_extra_text";
    private static final String KEY_WORKOUT_PROMOTED_APP_EXTRA_TEXT = "workout_promoted_app_extra_text";
    private static final String KEY_WORKOUT_PROMOTED_APP_EXTRA_CONTENT = "workout_promoted_app_extra_content";
    private static final String KEY_WORKOUT_PROMOTED_APP_URL = "workout_promoted_app_url";
    private static final String KEY_PROMOTED_APP_EXTRA_TEXT = "promoted_app_extra_text";
    private static final String KEY_PROMOTED_APP_EXTRA_CONTENT = "promoted_app_extra_content";
    private static final String KEY_PROMOTED_APP_URL = "promoted_app_url";
    private static final String KEY_PROMOTED_APP_PACKAGE_NAME = "promoted_app_package_name";

    /**
     * Passed to Utils.readFile; it is set only in the constructor.
     */
    private String url;

    public GetNotificationSettingsAsyncTask(String url) {
        this.url = url;
    }

    @Override
    protected String doInBackground(Object... objects) {
        // Runs off the main thread; its result, which may be null, is handed to onPostExecute.
        return Utils.readFile(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (s != null) {
            PListXMLParser parser = new PListXMLParser();
            parser.setHandler(new PListXMLHandler());
            // The parser fills in the handler it was given, so the plist is read back from that
            // handler after parse returns.
            parser.parse(s);

            PList plist = ((PListXMLHandler) parser.getHandler()).getPlist();
            if (plist != null && plist.getRootElement() != null) {
                // The root is treated as a dictionary keyed by app, and the settings sit two
                // levels below it.
                Dict rootDict = (Dict) plist.getRootElement();
                Dict appDict = (Dict) rootDict.getConfigurationObject(getAppKey());

                if (appDict != null) {
                    Dict notificationSettings = (Dict) appDict.getConfigurationObject(KEY_NOTIFICATION_SETTINGS);

                    if (notificationSettings != null) {
                        // Replaces the static field that is read through BaseActivity, but only
                        // when the whole path exists.
                        BaseActivity.notificationSettingsData = getDataAndSetupNotificationSettingsData(notificationSettings);
                    }
                }
            }
        }
    }

    private NotificationSettingsData getDataAndSetupNotificationSettingsData(Dict notificationSettings) {
        // Every field is set, and keys that are absent from the dictionary give an empty string
        // instead of null.
        NotificationSettingsData data = new NotificationSettingsData();
        data.setType(getValueForKey(notificationSettings, KEY_NOTIFICATION_TYPE));
        data.setNotificationExtraText(getValueForKey(notificationSettings, KEY_NOTIFICATION_EXTRA_TEXT));

        data.setWorkoutPromotedAppExtraText(getValueForKey(notificationSettings, KEY_WORKOUT_PROMOTED_APP_EXTRA_TEXT));
        data.setWorkoutPromotedAppExtraContent(getValueForKey(notificationSettings, KEY_WORKOUT_PROMOTED_APP_EXTRA_CONTENT));
        data.setWorkoutPromotedAppUrl(getValueForKey(notificationSettings, KEY_WORKOUT_PROMOTED_APP_URL));

        data.setPromotedAppExtraText(getValueForKey(notificationSettings, KEY_PROMOTED_APP_EXTRA_TEXT));
        data.setPromotedAppExtraContent(getValueForKey(notificationSettings, KEY_PROMOTED_APP_EXTRA_CONTENT));
        data.setPromotedAppUrl(getValueForKey(notificationSettings, KEY_PROMOTED_APP_URL));
        data.setPromotedAppPackageName(getValueForKey(notificationSettings, KEY_PROMOTED_APP_PACKAGE_NAME));

        return data;
    }

    private String getValueForKey(Dict notificationSettings, String notificationType) {
        // Defaults to "", so for example a dictionary without promoted_app_url yields "" for that
        // field.
        String objToReturn = "";
        if (notificationSettings != null && notificationSettings.getConfiguration(notificationType) != null) {
            objToReturn = notificationSettings.getConfiguration(notificationType).getValue();
        }
        return objToReturn;
    }

    private String getAppKey() {
        // Fixed key that selects this app's entry in the root dictionary.
        return "26.2";
    }
}
