// Stand-in for com.myfitnesspal.android.sdk.MyFitnessPal (MyFitnessPal Android SDK, not served). Authorization is a
// sign-in service that is not rebuilt: authorize() asks the MyFitnessPal app for it as an activity result, and
// authorizeCallback() hands that result to the listener (its extras, e.g. "access_token" and "user_id", on success).
package com.myfitnesspal.android.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class MyFitnessPal {

    /** The stand-in's own request to the MyFitnessPal app. */
    public static final String ACTION_AUTHORIZE = "com.myfitnesspal.android.sdk.AUTHORIZE";
    private static final String MFP_PACKAGE = "com.myfitnesspal.android";

    private final String clientId;
    private int pendingRequestCode = -1;
    private MfpAuthListener listener;

    public MyFitnessPal(String clientId) {
        this.clientId = clientId;
    }

    public void authorize(Activity activity, int requestCode, Scope scope, ResponseType responseType, MfpAuthListener listener) {
        this.listener = listener;
        this.pendingRequestCode = requestCode;
        Intent intent = new Intent(ACTION_AUTHORIZE).setPackage(MFP_PACKAGE)
                .putExtra("client_id", clientId)
                .putExtra("scope", scope.name().toLowerCase())
                .putExtra("response_type", responseType.name().toLowerCase());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            pendingRequestCode = -1;
            listener.onMfpError(new MfpAuthError("MyFitnessPal authorization is not available"));
        }
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        if (requestCode != pendingRequestCode || listener == null) return;
        pendingRequestCode = -1;
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data != null ? data.getExtras() : null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(data != null ? data.getExtras() : null);
        } else {
            listener.onError(new MfpWebError("MyFitnessPal authorization failed: " + resultCode));
        }
    }
}
