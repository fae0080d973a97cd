/*
 * Shows the exercise route on a Google map as the share background and turns it into a still image
 * when sharing starts. Once the view exists, the embedded map fragment is looked up and delivers
 * the map asynchronously to onMapReady. That callback stores the map and draws the route of
 * whatever exercise is set at that moment. Reselecting the option toggles satellite view,
 * onPrepareForShare replaces the live map with a snapshot before telling the listener, and
 * onResume brings the live map back.
 */
package com.c25k.reboot.share.strategy.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.databinding.ShareFragmentMapLayoutBinding;
import com.c25k.reboot.map.MapManager;
import com.c25k.reboot.share.strategy.ShareLayoutFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import timber.log.Timber;

public class MapLayoutFragment extends ShareLayoutFragment implements OnMapReadyCallback {
    private ShareFragmentMapLayoutBinding binding;
    private Exercise exercise;
    /**
     * Null until onMapReady runs, so the type toggle and the snapshot both check it first.
     */
    private GoogleMap map;

    public static MapLayoutFragment newInstance() {
        return new MapLayoutFragment();
    }

    /**
     * Set exercise whose route is drawn once the map is ready.
     *
     * @param exercise Exercise whose route is shown on the map.
     */
    public void setExercise(final Exercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = ShareFragmentMapLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
    }

    private void initMap() {
        if (getActivity() == null) {
            return;
        }

        // The map fragment is hosted in a container view from the binding; if the container holds
        // no fragment, nothing is loaded and map stays null.
        final SupportMapFragment supportMapFragment =
                (SupportMapFragment) binding.shareMapFragment.getFragment();
        if (supportMapFragment == null) {
            Timber.i("Couldn't find support map fragment.");
            return;
        }
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(@NonNull final GoogleMap googleMap) {
        map = googleMap;
        if (exercise != null) {
            // The route is drawn only when an exercise was set before the map became ready.
            MapManager.setupMapWithRoute(googleMap, MapManager.getRouteLocations(exercise.getRoute()));
        }
    }

    @Override
    public void onOptionReselected() {
        if (map == null) {
            return;
        }

        // Toggle between satellite and normal map
        if (map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else {
            // Every type other than satellite, hybrid included, switches to satellite.
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset image layout on resume
        binding.shareMapImage.setVisibility(View.INVISIBLE);
        // Undoes the swap made in onPrepareForShare, so returning to this screen shows the live
        // map again instead of the old snapshot.
        binding.shareMapFragment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepareForShare(
            @NonNull final ShareLayoutFragment.OnShareLayoutPrepareListener onShareLayoutPrepareListener) {
        // Make a snapshot and then call for listener
        if (map == null) {
            // Without a map there is nothing to capture, so the listener is told at once and the
            // layout is left as it is.
            onShareLayoutPrepareListener.onPrepared();
            return;
        }
        // The snapshot bitmap arrives later through this callback, so the listener is only called
        // after the image view shows it; GONE also removes the map view from the layout.
        map.snapshot(bitmap -> {
            // Hide map fragment and show snapshot
            binding.shareMapImage.setImageBitmap(bitmap);
            binding.shareMapImage.setVisibility(View.VISIBLE);
            binding.shareMapFragment.setVisibility(View.GONE);

            // Return if function has listener to avoid NPE
            if (onShareLayoutPrepareListener != null) {
                onShareLayoutPrepareListener.onPrepared();
            }
        });
    }
}
