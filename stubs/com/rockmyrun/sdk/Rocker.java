// Stand-in for the RockMyRun SDK's (proprietary, not served) entry point. The server side works on
// the catalogue shipped with this stand-in (Catalogue): mix look-ups, the weekly-plays ranking and
// the active user's favourites. Playback is a device here: this keeps the loaded mix, whether it
// plays, and the current track, and moves to the next track on skip; no audio is streamed.
package com.rockmyrun.sdk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.rockmyrun.sdk.api.RockerCallback;
import com.rockmyrun.sdk.models.Mix;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class Rocker {
    private static Rocker instance;

    private final User activeUser = new User("local-user");
    private final Set<Integer> favoriteIds = new LinkedHashSet<>();
    private Context context;
    private Mix loadedMix;
    private boolean playing;
    private int trackPosition;

    public static synchronized Rocker getInstance() {
        if (instance == null) instance = new Rocker();
        return instance;
    }

    public void setup(Context context) {
        this.context = context.getApplicationContext();
    }

    public void preload(Context context, ResultReceiver receiver) {
        Bundle data = new Bundle();
        data.putInt("updated_mix_count", Catalogue.MIXES.size());
        receiver.send(4004, data);
    }

    public void getMix(int id, RockerCallback<Mix> callback) {
        Mix mix = Catalogue.find(id);
        if (mix == null) callback.onError(new NoSuchElementException("No mix " + id));
        else callback.onSuccess(mix);
    }

    /** "weekly_plays": every mix id, most played this week first. */
    public void getAllMixIds(String sortKey, RockerCallback<int[]> callback) {
        if (!"weekly_plays".equals(sortKey)) {
            callback.onError(new IllegalArgumentException("Unknown sort: " + sortKey));
            return;
        }
        List<Mix> ranked = new ArrayList<>(Catalogue.MIXES);
        ranked.sort((a, b) -> Catalogue.WEEKLY_PLAYS.get(b.getId()) - Catalogue.WEEKLY_PLAYS.get(a.getId()));
        int[] ids = new int[ranked.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = ranked.get(i).getId();
        callback.onSuccess(ids);
    }

    public User getActiveUser() {
        return activeUser;
    }

    public synchronized List<Mix> getUserFavorites() {
        List<Mix> favorites = new ArrayList<>();
        for (int id : favoriteIds) favorites.add(Catalogue.find(id));
        return favorites;
    }

    public void addMixToFavorites(String userId, int mixId, RockerCallback<ResponseBody> callback) {
        updateFavorite(userId, mixId, true, callback);
    }

    public void removeMixFromFavorites(String userId, int mixId, RockerCallback<ResponseBody> callback) {
        updateFavorite(userId, mixId, false, callback);
    }

    private synchronized void updateFavorite(String userId, int mixId, boolean add, RockerCallback<ResponseBody> callback) {
        if (!activeUser.getUserId().equals(userId) || Catalogue.find(mixId) == null) {
            callback.onError(new IllegalArgumentException("Unknown user or mix"));
            return;
        }
        if (add) favoriteIds.add(mixId);
        else favoriteIds.remove(mixId);
        callback.onSuccess(ResponseBody.create(MediaType.parse("application/json"), "{}"));
    }

    public synchronized void loadMix(Mix mix) {
        loadedMix = mix;
        trackPosition = 0;
        playing = false;
    }

    public synchronized void play() {
        if (loadedMix != null) playing = true;
    }

    public synchronized void pause() {
        playing = false;
    }

    public synchronized void skip() {
        if (loadedMix != null && trackPosition < loadedMix.getTrackListing().size() - 1) trackPosition++;
    }

    public synchronized void stop() {
        playing = false;
        trackPosition = 0;
    }

    public synchronized void killService() {
        stop();
        loadedMix = null;
    }

    public synchronized Mix getLoadedMix() {
        return loadedMix;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized int getTrackPosition() {
        return trackPosition;
    }
}
