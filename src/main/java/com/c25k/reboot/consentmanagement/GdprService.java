/*
 * Retrofit interface whose single GET returns the configuration plist as raw text.
 */
package com.c25k.reboot.consentmanagement;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GdprService {

    @GET("config/GDPR_Consent_Management_Data_C25K_Android_Reboot_04_11_2022.plist") Call<String> getGdprPlist();

}
