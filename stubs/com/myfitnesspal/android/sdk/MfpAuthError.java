// Stand-in for com.myfitnesspal.android.sdk.MfpAuthError (MyFitnessPal Android SDK, not served).
package com.myfitnesspal.android.sdk;

public class MfpAuthError extends Exception {

    public MfpAuthError(String message) {
        super(message);
    }
}
