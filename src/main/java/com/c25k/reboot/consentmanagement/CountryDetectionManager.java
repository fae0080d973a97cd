/*
 * Decides whether the user counts as an EU user. The one public method delegates the check to
 * LocationUtilKt.checkIfEuUser and passes the result to a listener. The private helpers form a
 * fallback chain. A location fix comes from Google Play services or from any system location
 * provider, and Geocoder turns it into a country code. Without a fix or an address, the SIM,
 * network or locale country is used. The code is then matched against a fixed list. Only
 * getLastKnownLocationOfAnyProviders writes the static location field; the other helpers use
 * locals or parameters of the same name.
 */
package com.c25k.reboot.consentmanagement;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.c25k.reboot.consentmanagement.location.LocationUtilKt;
import com.c25k.reboot.utils.LogService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountryDetectionManager {

    private static final String TAG = CountryDetectionManager.class.getSimpleName();
    /**
     * Upper-case two-letter codes. isUserInEU builds a HashSet from them on each call and checks
     * the detected code for membership.
     */
    private static final String[] countriesInEuropeanUnio = {"AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT",
            "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB"};

    /**
     * Written only by getLastKnownLocationOfAnyProviders and never cleared, so that method can
     * return a fix found in an earlier call.
     */
    private static Location location = null;

    /**
     * Callback for isUserFromEU; it receives true when the user is judged to be in the EU.
     */
    public interface UserCountryDetectionListener {
        void onCountryDetected(boolean isEUUser);
    }

    /**
     * The listener may be null, in which case the check still runs but its result is dropped; the
     * lambda hands isEU back to checkIfEuUser unchanged.
     */
    public static void isUserFromEU(UserCountryDetectionListener userCountryDetectionListener) {
        LocationUtilKt.checkIfEuUser(isEU -> {
            if (userCountryDetectionListener != null) {
                userCountryDetectionListener.onCountryDetected(isEU);
            }
            return isEU;
        });
    }

    /**
     * Connects a GoogleApiClient synchronously, blocking the calling thread for up to five
     * seconds, then asks the fused provider for its last location. The local location shadows the
     * static field, so the field is untouched here. Only latitude and longitude are copied into
     * the returned Location.
     */
    private static Location getLastKnowLocationFromGoogleApiClient(Context context) {
        Location location;
        GoogleApiClient mGoogleApiClient = null;
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.blockingConnect(5, TimeUnit.SECONDS);

        Task<android.location.Location> lastLocationTask = null;
        if (mGoogleApiClient.isConnected()) {
            // The early return needs all three permissions to be denied; any one granted lets the
            // request go on.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            Task<android.location.Location> locationResult = fusedLocationProviderClient.getLastLocation();
            lastLocationTask = locationResult;
        }
        mGoogleApiClient.disconnect();
        // getLastLocation is asynchronous, so a fix is used only if the task is already complete
        // with a non-null result at this moment; otherwise null is returned.
        if (lastLocationTask != null && lastLocationTask.isComplete() && lastLocationTask.getResult() != null) {
            location = new Location("");
            location.setLatitude(lastLocationTask.getResult().getLatitude());
            location.setLongitude(lastLocationTask.getResult().getLongitude());
        } else {
            location = null;
        }
        return location;
    }

    /**
     * Upper-cases the code from getCountryCodeWithGeocoder because telephony ISO codes come in
     * lower case. Example: a network ISO of "fr" becomes "FR" and yields true, while "us" becomes
     * "US" and yields false.
     */
    private static boolean isUserInEU(Context context, Location location) {
        LogService.log(TAG, "isUserInEU() called with: context = [" + context + "], location = [" + location + "]");

        String countryCode = getCountryCodeWithGeocoder(context, location).toUpperCase();

        HashSet<String> countriesInEuropeanUnioSet = new HashSet<>(Arrays.asList(countriesInEuropeanUnio));
        return countriesInEuropeanUnioSet.contains(countryCode);
    }

    /**
     * Fallback order: the passed location, then the last known location from any provider, then
     * Geocoder's first address for that point. getCountryCode is used when there is no location,
     * the lookup fails or returns nothing, or the address has no country code.
     */
    private static String getCountryCodeWithGeocoder(Context context, Location location) {
        LogService.log(TAG, "getCountryCodeWithGeocoder() called with: context = [" + context + "], location = [" + location + "]");
        if (location == null) {
            location = getLastKnownLocationOfAnyProviders(context);
        }

        String countryCode;
        if (location == null) {
            countryCode = getCountryCode(context);
        } else {
            List<Address> addresses = new ArrayList<>();
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            try {
                // Asks for at most one address. An IOException, such as when no geocoding backend
                // is reachable, is logged and leaves the list empty, so the telephony fallback
                // below applies.
                addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException ex) {
                LogService.log(TAG, ex.getLocalizedMessage());
            }

            // getFromLocation may return null as well as an empty list, so both are checked.
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address != null && address.getCountryCode() != null) {
                    countryCode = address.getCountryCode();
                } else {
                    countryCode = getCountryCode(context);
                }
            } else {
                countryCode = getCountryCode(context);
            }
        }

        LogService.log(TAG, "Country code: " + countryCode);
        return countryCode;
    }

    /**
     * Prefers the SIM's country ISO, then the network's, then the default locale's country.
     * Example: with no SIM and a network code of "de" it returns "de"; with neither, under an
     * en_GB locale, it returns "GB".
     */
    private static String getCountryCode(Context context) {
        LogService.log(TAG, "getCountryCode() called with: context = [" + context + "]");

        // A null TelephonyManager leaves codeSim empty, so the locale country is used.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String codeSim = "";
        if (tm != null) {
            codeSim = tm.getSimCountryIso();
            if (TextUtils.isEmpty(codeSim)) {
                codeSim = tm.getNetworkCountryIso();
            }
        }

        String defaultCountry = Locale.getDefault().getCountry();
        String country = TextUtils.isEmpty(codeSim) ? defaultCountry : codeSim;

        return country;
    }

    /**
     * Runs only when background, fine and coarse location permissions are all granted. Otherwise
     * it returns the static field unchanged, which may be null or a fix from an earlier call.
     */
    private static Location getLastKnownLocationOfAnyProviders(Context context) {
        LogService.log(TAG, "getLastKnownLocationOfAnyProviders() called with: context = [" + context + "]");
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            Task<android.location.Location> locationResult = fusedLocationProviderClient.getLastLocation();
            // The task is checked straight away, so its fix is taken only if it has already
            // succeeded; otherwise the system LocationManager is queried.
            if (locationResult != null && locationResult.isSuccessful() && locationResult.getResult() != null) {
                LogService.log(TAG, "onComplete() called with: task = [" + locationResult + "]");
                location = new Location("");
                location.setLatitude(locationResult.getResult().getLatitude());
                location.setLongitude(locationResult.getResult().getLongitude());
            } else {
                LogService.log(TAG, "onComplete() called with: task = [" + locationResult + "]");
                LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (mLocationManager != null) {
                    List<String> providers = mLocationManager.getAllProviders();
                    Location locationRes = null;

                    // Any non-null fix overwrites the previous one, so the last provider in the
                    // list with a fix wins. Example: with providers [gps, network, passive] and
                    // fixes only from gps and network, the network fix is kept. If no provider has
                    // a fix, the field keeps its earlier value.
                    for (String provider : providers) {
                        locationRes = mLocationManager.getLastKnownLocation(provider);
                        if (locationRes != null) {
                            location = locationRes;
                        }
                    }
                }

            }
        }
        return location;
    }

}
