// Stand-in for com.myfitnesspal.android.sdk.MfpAuthListener (MyFitnessPal Android SDK, not served).
package com.myfitnesspal.android.sdk;

import android.os.Bundle;

public interface MfpAuthListener {

    void onComplete(Bundle values);

    void onMfpError(MfpAuthError error);

    void onError(MfpWebError error);

    void onCancel(Bundle values);
}
