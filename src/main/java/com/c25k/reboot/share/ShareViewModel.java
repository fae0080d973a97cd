package com.c25k.reboot.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.c25k.reboot.consentmanagement.ConsentManagementSDKState;
import com.c25k.reboot.database.DatabaseHelper;
import com.c25k.reboot.database.ExerciseManager;
import com.c25k.reboot.database.models.Exercise;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

/**
 * Holds one default Realm instance for the lifetime of the view model; every query below runs on
 * it.
 */
public class ShareViewModel extends ViewModel {
    private final MutableLiveData<Exercise> _exercise = new MutableLiveData<>();
    public final LiveData<Exercise> exercise = _exercise;

    private final Realm realm = Realm.getDefaultInstance();

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    /**
     * Load exercise object based on exerciseId.
     *
     * @param exerciseId Id of the exercise to load.
     */
    void getExercise(int exerciseId) {
        // -1 means no exercise was passed, so nothing is posted and observers keep their current
        // value.
        if (exerciseId != -1) {
            final Exercise currentExercise = DatabaseHelper.getExerciseById(realm, exerciseId);
            _exercise.postValue(currentExercise);
        }
    }

    /**
     * Determines if the user can be prompted to rate the app.
     *
     * @return Whether the app review prompt should be displayed.
     */
    boolean isRatingRequired(int exerciseId, long lastReportedLocationTimeStamp) {
        boolean shouldAskForRating = false;
        int finishedExerciseCount = 0;

        // The rating prompt requires the user's consent
        if (!ConsentManagementSDKState.isAppiraterAccepted()) {
            return false;
        }
        final List<Exercise> exerciseList = ExerciseManager.getAllExercises(realm);

        // Iteration counts how many exercises were finished and checks the given exercise.
        for (int i = 0; i < exerciseList.size(); i++) {
            Exercise exerciseListItem = exerciseList.get(i);
            if (exerciseListItem != null) {

                // A completion date of 0 marks an unfinished exercise; any other value counts as
                // finished.
                if (exerciseListItem.getCompletionDate() != 0) {
                    finishedExerciseCount++;
                }
                
                // The prompt is only wanted when the given exercise is in the list and the
                // timestamp is exactly 0.
                if ((exerciseListItem.getId() == exerciseId) &&
                        (lastReportedLocationTimeStamp != -1) &&
                        (lastReportedLocationTimeStamp == 0)) {
                    shouldAskForRating = true;
                }
            }
        }

        // At least 2 exercises should be done in order to show the rate dialog
        if (finishedExerciseCount < 2) {
            Timber.i("At least 2 workouts have to be completed. Rating should NOT appear.");
            return false;
        }
        Timber.i("Rating should appear: %s", shouldAskForRating);
        return shouldAskForRating;
    }
}
