/*
 * Reacts to the outcome of a database restore for MainActivity by writing its fields and calling
 * its methods directly. On failure it waits for the user to dismiss an error dialog before letting
 * startup continue; on success it shuts the app down.
 */
package com.c25k.reboot.home;

import com.c25k.reboot.R;
import com.c25k.reboot.database.DatabaseBackup;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;

class MainActivityRestoreListener implements DatabaseBackup.IRestoreDatabaseListener {

    private final MainActivity mainActivity;

    MainActivityRestoreListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRestoreFileError() {
        SimpleAlertDialogBuilder.showAlertDialog(mainActivity, mainActivity.getString(R.string.text_error),
                mainActivity.getString(R.string.database_restore_error),
                mainActivity.getString(R.string.text_ok), (dialog, which) -> {
                    // Marking the restore check done only after the user taps OK keeps
                    // subscription sync from starting while the error is still on screen.
                    mainActivity.isRestoreDatabaseChecked = true;
                    mainActivity.checkSubscriptionSynchronization();
                });
    }

    @Override
    public void onRestoreFinished() {
        // The activity may not hold a Realm instance here, so it is closed only when present,
        // before the app closes itself.
        if (mainActivity.realm != null) {
            mainActivity.realm.close();
        }
        mainActivity.closeAutomaticallyApplication();
    }
}
