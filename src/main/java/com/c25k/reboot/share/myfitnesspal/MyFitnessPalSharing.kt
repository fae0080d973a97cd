/*
 * Shares a finished Exercise to MyFitnessPal through the MyFitnessPal SDK. share stores the
 * exercise and listener, then checks that the MyFitnessPal app is installed and the network is
 * reachable. Only then does it log an analytics event and start the SDK's authorization. The host
 * activity must pass its activity result to authorizeCallback so the SDK can report to
 * mfpAuthListener. On success the returned token and user id build a data source that posts the
 * exercise twice, once as running and once as walking. Auth errors and cancellation reach the
 * listener through onShareError.
 */
package com.c25k.reboot.share.myfitnesspal

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import com.c25k.reboot.R
import com.c25k.reboot.database.models.Exercise
import com.c25k.reboot.firebase.FirebaseEventTracking
import com.myfitnesspal.android.sdk.MfpAuthError
import com.myfitnesspal.android.sdk.MfpAuthListener
import com.myfitnesspal.android.sdk.MfpWebError
import com.myfitnesspal.android.sdk.MyFitnessPal
import com.myfitnesspal.android.sdk.ResponseType
import com.myfitnesspal.android.sdk.Scope

import timber.log.Timber

class MyFitnessPalSharing(private val activity: Activity) {

    /**
     * Created on the first share call and reused after that; calling authorizeCallback before any
     * share would throw because this is still uninitialized.
     */
    private lateinit var myFitnessPal: MyFitnessPal

    private var mpfShareListener: MyFitnessPalShareListener? = null

    private var exercise: Exercise? = null

    private var dataSource: MyFitnessPalDataSource? = null

    /**
     * Each call replaces the stored exercise and listener, so an authorization still pending
     * reports to the most recent caller's data.
     */
    fun share(exercise: Exercise, mpfShareListener: MyFitnessPalShareListener? = null) {

        init(exercise, mpfShareListener)

        if (isAppInstalled()) {
            // Without a connection, only the no-internet dialog appears; the listener is not
            // called and authorization is not started.
            checkNetworkConnection(activity) {
                trackShareEvent()
                authorize()
            }
        } else {
            // When the app is missing, the user sees a toast and the listener is not notified.
            Toast.makeText(activity, activity.getString(R.string.share_my_fitness_pal), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Must be forwarded from the host activity's onActivityResult so the SDK can match
     * REQUEST_CODE and call mfpAuthListener.
     */
    fun authorizeCallback(requestCode: Int, resultCode: Int, data: Intent) {
        myFitnessPal.authorizeCallback(requestCode, resultCode, data)
    }

    private val mfpAuthListener: MfpAuthListener = object : MfpAuthListener {

        override fun onComplete(bundle: Bundle?) {
            Timber.i("MyFitnessPal authorization complete!")
            // If either value is missing from the bundle, nothing is posted and the listener hears
            // nothing.
            val accessToken = bundle?.getString("access_token")
            val userId = bundle?.getString("user_id")
            if (userId != null && accessToken != null) {
                postToMyFitnessPal(userId, accessToken)
            }
        }

        override fun onMfpError(mfpAuthError: MfpAuthError?) {
            Timber.i("MyFitnessPal authorization error: ${mfpAuthError?.message}")
            mpfShareListener?.onShareError()
        }

        override fun onError(mfpWebError: MfpWebError?) {
            Timber.i("MyFitnessPal authorization error: ${mfpWebError?.message}")
            mpfShareListener?.onShareError()
        }

        override fun onCancel(bundle: Bundle?) {
            Timber.i("MyFitnessPal authorization cancelled!")
            mpfShareListener?.onShareError()
        }
    }

    private fun init(exercise: Exercise, mpfShareListener: MyFitnessPalShareListener?) {
        // Keeps a single SDK client for the life of this object instead of building one per share.
        if (!::myFitnessPal.isInitialized) {
            myFitnessPal = MyFitnessPal(CLIENT_ID)
        }
        this.exercise = exercise
        this.mpfShareListener = mpfShareListener
    }

    private fun authorize() {
        myFitnessPal.authorize(activity, REQUEST_CODE, Scope.Diary, ResponseType.Token, mfpAuthListener)
    }

    private fun trackShareEvent() {
        FirebaseEventTracking.trackEvent(activity, "category_share", "mfp_share", " ")
    }

    private fun postToMyFitnessPal(userId: String, accessToken: String) {
        // A fresh data source is built for every successful authorization, using that
        // authorization's token and user id.
        dataSource = MyFitnessPalDataSource(accessToken, userId, CLIENT_ID)
        // Both posts use the same exercise and the same listener, so the running entry is sent
        // before the walking entry.
        postRunningExercise(accessToken)
        postWalkingExercise(accessToken)
    }

    private fun postWalkingExercise(accessToken: String) {
        // Does nothing if no data source exists yet or no exercise has been stored.
        dataSource?.let { source ->
            exercise?.let { exercise ->
                source.share(with(MyFitnessPalExerciseMapper) { exercise.toMyFitnessPalExercise(accessToken, "134026223316461", "Walking") }, mpfShareListener)
            }
        }
    }

    private fun postRunningExercise(accessToken: String) {
        dataSource?.let { source ->
            exercise?.let { exercise ->
                source.share(with(MyFitnessPalExerciseMapper) { exercise.toMyFitnessPalExercise(accessToken, "134028375027565", "Running") }, mpfShareListener)
            }
        }
    }

    private fun isAppInstalled(): Boolean {
        val packageManager = activity.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which this
            // treats as not installed.
            packageManager.getPackageInfo("com.myfitnesspal.android", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        const val APP_ID = "YOUR_MFP_APP_ID"
        const val CLIENT_ID = "YOUR_MFP_CLIENT_ID"
        /**
         * Passed to authorize so the SDK can recognise its own result when the activity returns.
         */
        const val REQUEST_CODE = 9456
    }
}
