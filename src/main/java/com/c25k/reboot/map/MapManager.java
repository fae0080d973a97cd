/*
 * Converts a run's route between a list of LatLng points and a Gson JSON string, and draws such a
 * route on a GoogleMap. Drawing clears the map, caps zoom at 18, adds one pink polyline plus a
 * start and a finish marker scaled by getResizedIcon. Only after the map reports it has loaded
 * does it move the camera to fit every point and then call the caller's MapLoadedListener. An
 * empty route leaves the map cleared, with no camera move and no callback.
 */
package com.c25k.reboot.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.LogService;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MapManager
{
    public static int NUMBER_OF_MINIMUM_LOCATIONS = 5;

    /* Call this to set the run's location array into a workable string */
    public static String prepareRouteLocations(ArrayList<LatLng> locations)
    {
        Gson gson = new Gson();
        return gson.toJson(locations);
    }


    /**
     * Null or empty input yields a new empty list without reaching Gson; any other string is
     * parsed as a JSON array of LatLng.
     */
    public static ArrayList<LatLng> getRouteLocations(String routeJson)
    {
        if(routeJson == null || routeJson.isEmpty())
            return new ArrayList<>();

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<LatLng> element type at runtime, which
        // erasure would otherwise drop.
        Type listType = new TypeToken<List<LatLng>>(){}.getType();

        return gson.fromJson(routeJson, listType);
    }


    public static void setupMapWithRoute(final GoogleMap map, ArrayList<LatLng> locations)
    {
        // Same drawing, with a listener that does nothing.
        setupMapWithRoute(map, locations, () -> {});
    }


    public static void setupMapWithRoute(final GoogleMap map, ArrayList<LatLng> locations, MapLoadedListener mapLoadedListener)
    {
        // Clearing first means a repeat call replaces the earlier route rather than stacking a
        // second one on it.
        map.clear();
        map.setMaxZoomPreference(18);

        List<LatLng> latLngList = new ArrayList<>();
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng location : locations)
        {
            builder.include(location);
            latLngList.add(location);
        }

        // Returns before any drawing, since get(0) below and builder.build() in the callback both
        // need at least one point.
        if (latLngList.isEmpty())
            return;
        
        LatLng startLatLng = latLngList.get(0);
        // A single-point route puts both markers on the same spot.
        LatLng endLatLng = latLngList.get(latLngList.size() - 1);

        map.addPolyline(new PolylineOptions()
                .addAll(latLngList)
                .color(ContextCompat.getColor(RunningApp.getApp(), R.color.colorPink))
                .width(8));
        
        Bitmap startBitmap = getResizedIcon(R.drawable.green_icon_start);
        map.addMarker(new MarkerOptions()
                .position(startLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));
        
        Bitmap endBitmap = getResizedIcon(R.drawable.checkered_icon_finish);
        map.addMarker(new MarkerOptions()
                .position(endLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));

        // Bounds-based camera updates need the map's laid-out size, so the fit waits for the
        // loaded callback.
        map.setOnMapLoadedCallback(() -> {
            if (builder != null)
            {
                LatLngBounds bounds = builder.build();
                
                // Padding is 1% of the smaller screen side, using integer division: a 1080 by 1920
                // display gives 1080 / 100 = 10 pixels.
                int metricOverlayPadding = Math.min(RunningApp.getApp().getResources().getDisplayMetrics().widthPixels,
                        RunningApp.getApp().getResources().getDisplayMetrics().heightPixels) / 100;
                
                LogService.log("0", "Padding value:" + metricOverlayPadding);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, metricOverlayPadding);
                try
                {
                    map.animateCamera(cameraUpdate);
                }
                catch (Exception e)
                {
                    // fall back to bounds without padding
                    LogService.log("MIN_METRIC_MAP_PADDING", "Exception: " + e.getLocalizedMessage());
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                }

                // Runs as soon as the animation has been started, not when it ends.
                mapLoadedListener.onMapLoadedCallback();
            }
        });
    }

    public static Bitmap getResizedIcon(int resourceId)
    {
        Bitmap b = BitmapFactory.decodeResource(RunningApp.getApp().getResources(), resourceId);
        // Every icon becomes 50 by 50 pixels whatever its source size, scaled without filtering.
        return Bitmap.createScaledBitmap(b, 50, 50, false);
    }


    /* Listener interface to use in MapManager methods */
    public interface MapLoadedListener
    {
        void onMapLoadedCallback();
    }
}
