// Stand-in for com.myfitnesspal.android.sdk.ResponseType (MyFitnessPal Android SDK, not served).
package com.myfitnesspal.android.sdk;

public enum ResponseType {
    Token
}
