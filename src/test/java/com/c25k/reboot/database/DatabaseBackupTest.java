/*
 * Checks that backupDatabaseData writes a backup file to external storage and that
 * restoreDatabaseData reads it back into Realm, reporting through the listener. The first test
 * marks progress, backs up, resets, restores, then reopens Realm from the app's configuration to
 * confirm the restored progress and the full 210-workout plan on disk. The second expects the
 * error callback when no file exists.
 */
package com.c25k.reboot.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.models.Exercise;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** Backup to the encrypted file on storage and restore from it after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunningApp.class)
public class DatabaseBackupTest {

    /**
     * Each callback appends its word, so the string shows which ran; a single restore gives
     * "finished" or "error".
     */
    private final StringBuilder events = new StringBuilder();
    private final DatabaseBackup.IRestoreDatabaseListener listener = new DatabaseBackup.IRestoreDatabaseListener() {
        @Override
        public void onRestoreFinished() {
            events.append("finished");
        }

        @Override
        public void onRestoreFileError() {
            events.append("error");
        }
    };

    @Test
    public void restoreBringsBackTheBackedUpProgress() {
        Realm realm = Realm.getDefaultInstance();
        DatabaseHelper.setupDatabase(realm);
        // Progress up to workout 5 is marked, so 5 is the latest completed workout to look for
        // after the restore.
        DatabaseHelper.setExercisesCompletedManually(realm, DatabaseHelper.getExerciseById(realm, 5), 1000L);

        DatabaseBackup.backupDatabaseData();
        assertTrue(DatabaseBackup.restoreDatabaseBackupFileExists());
        assertTrue(new File(DatabaseBackup.getExternalStoragePath(), "26k_database_backup.realm").exists());

        DatabaseHelper.resetAllWorkouts(realm);
        assertEquals(1, DatabaseHelper.getNextExercise(realm).getId());

        DatabaseBackup.restoreDatabaseData(listener);
        assertEquals("finished", events.toString());

        realm.close();
        // Reinitialising Realm and opening it from the app's configuration reads the file on disk,
        // so the check does not lean on the open instance.
        Realm.init(RunningApp.getApp());
        Realm restarted = Realm.getInstance(RunningApp.getApp().getRealmConfiguration());
        assertEquals(5, DatabaseHelper.getLatestCompletedExercise(restarted).getId());
        assertEquals(210, restarted.where(Exercise.class).findAll().size());
        restarted.close();
    }

    @Test
    public void restoreWithoutABackupFileReportsAnError() {
        assertFalse(DatabaseBackup.restoreDatabaseBackupFileExists());
        DatabaseBackup.restoreDatabaseData(listener);
        assertEquals("error", events.toString());
    }
}
