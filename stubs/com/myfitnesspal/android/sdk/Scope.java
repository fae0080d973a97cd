// Stand-in for com.myfitnesspal.android.sdk.Scope (MyFitnessPal Android SDK, not served).
package com.myfitnesspal.android.sdk;

public enum Scope {
    Diary
}
