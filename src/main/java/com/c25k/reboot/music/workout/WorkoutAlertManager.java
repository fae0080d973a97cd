/*
 * Plays workout voice alerts as a queue of raw sound ids through one shared instance, and
 * separately keeps a silent looping player. setupAlert replaces the queue, resets the index to
 * zero and plays the first entry. Each completion releases the player, gives up audio focus and,
 * if entries remain, plays the next one, so the queue advances only through onCompletion.
 * playMuteAlert and stopMuteAlert manage the silent player apart from the queue.
 */
package com.c25k.reboot.music.workout;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.LogService;

import java.util.ArrayList;

public class WorkoutAlertManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = WorkoutAlertManager.class.getSimpleName();

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot build separate
     * instances; all callers share the queue and the players.
     */
    private static WorkoutAlertManager instance;

    /**
     * Raw resource ids played in order; setupAlert replaces the whole list.
     */
    private ArrayList<Integer> alerts;

    /**
     * Index into alerts of the entry now playing; onCompletion advances it until it reaches the
     * last index.
     */
    private int nrOfCurrentAlert = 0;

    private MediaPlayer alertMediaPlayer;
    /**
     * Kept apart from alertMediaPlayer, so the queue's release calls never touch it.
     */
    private MediaPlayer muteMediaPlayer;

    /**
     * Fetched on the first playAlert call and reused both to request and to abandon focus.
     */
    private AudioManager audioManager;

    private WorkoutAlertManager() {
    }

    public static synchronized WorkoutAlertManager getInstance() {
        if (instance == null) {
            instance = new WorkoutAlertManager();
        }

        return instance;
    }

    public void playMuteAlert() {
        // Created once and reused until stopMuteAlert releases it and clears the field; zero
        // volume on both channels and looping mean it stays silent and does not complete on its
        // own.
        if (muteMediaPlayer == null) {
            muteMediaPlayer = MediaPlayer.create(RunningApp.getApp(), R.raw.minute);

            if (muteMediaPlayer != null) {
                muteMediaPlayer.setWakeMode(RunningApp.getApp(), PowerManager.PARTIAL_WAKE_LOCK);
                muteMediaPlayer.setVolume(0.0f, 0.0f);
                muteMediaPlayer.setLooping(true);
            }
        }

        // create can return null, so listeners are attached only when a player exists; they
        // release it on completion or error and call start from the prepared callback.
        if (muteMediaPlayer != null) {
            muteMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            muteMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    mediaPlayer.release();
                    return false;
                }
            });
            muteMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        }
    }

    public void stopMuteAlert() {
        // An IllegalStateException from stop is only logged, and in that case release and the null
        // reset are skipped.
        try {
            if (muteMediaPlayer != null) {
                muteMediaPlayer.stop();
                muteMediaPlayer.release();
                muteMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            LogService.log(TAG, e.getMessage());
        }
    }

    public void setupAlert(ArrayList<Integer> arrayList) {
        // The index restarts at 0 so that the new queue plays from its first entry.
        if (alerts != null) {
            alerts.clear();
        }
        alerts = arrayList;
        nrOfCurrentAlert = 0;
        try {
            // Only a player that is still playing is released here; an IllegalStateException from
            // isPlaying is logged and ignored.
            if (alertMediaPlayer != null && alertMediaPlayer.isPlaying()) {
                resetMediaPlayer();
            }
        } catch (IllegalStateException e) {
            LogService.log(TAG, "setupAlert ex");
        }

        // With an empty list nothing is queued and no player is created.
        if (!alerts.isEmpty()) {
            playAlert(alerts.get(nrOfCurrentAlert));
        }
    }

    private void playAlert(int resID) {
        LogService.log(TAG, (alertMediaPlayer == null) + " media player " + resID);

        // Each entry gets a fresh player; if create returns null, no listeners are attached, so no
        // completion follows and the queue stops at this entry.
        alertMediaPlayer = MediaPlayer.create(RunningApp.getApp(), resID);
        if (alertMediaPlayer == null) {
            return;
        }
        alertMediaPlayer.setWakeMode(RunningApp.getApp(), PowerManager.PARTIAL_WAKE_LOCK);

        if (audioManager == null) {
            audioManager = (AudioManager) RunningApp.getApp().getSystemService(Context.AUDIO_SERVICE);
        }

        // Focus is requested as transient with ducking on the notification stream; full volume is
        // set only when it is granted.
        if (audioManager != null &&
                audioManager.requestAudioFocus(this, AudioManager.STREAM_NOTIFICATION, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            alertMediaPlayer.setVolume(1.0F, 1.0F);
            LogService.log(TAG, "set audio volume");
        }

        // The manager handles these callbacks itself, which is how the queue moves on.
        alertMediaPlayer.setOnCompletionListener(this);
        alertMediaPlayer.setOnErrorListener(this);
        alertMediaPlayer.setOnPreparedListener(this);
    }

    private void resetMediaPlayer() {
        if (alertMediaPlayer != null) {
            alertMediaPlayer.release();
            alertMediaPlayer = null;
        }
    }

    private void resetAudioManager() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        resetAudioManager();
        resetMediaPlayer();
        if (alerts == null || alerts.isEmpty()) {
            return;
        }

        // play the next queued alert, if any
        if (nrOfCurrentAlert < alerts.size() - 1) {
            // With three entries, index 0 finishes and 0 < 2, so index 1 plays; after index 2
            // finishes, 2 < 2 fails and the queue ends.
            int nr = ++nrOfCurrentAlert;
            playAlert(alerts.get(nr));
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Releases the failed player and drops focus without advancing the queue here; returning
        // false reports the error as unhandled to MediaPlayer.
        LogService.log(TAG, "onError " + i + " " + i1);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        resetAudioManager();
        resetMediaPlayer();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        LogService.log(TAG, "onPrepared ");
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Focus changes are only logged; playback is neither paused nor ducked in response.
        LogService.log(TAG, "onAudioFocusChange " + i);
    }
}
