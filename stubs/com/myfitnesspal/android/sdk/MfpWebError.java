// Stand-in for com.myfitnesspal.android.sdk.MfpWebError (MyFitnessPal Android SDK, not served).
package com.myfitnesspal.android.sdk;

public class MfpWebError extends Exception {

    public MfpWebError(String message) {
        super(message);
    }
}
