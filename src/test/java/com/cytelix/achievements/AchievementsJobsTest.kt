/*
 * Tests the achievements library wired to this app's local Realm history against the remote store.
 * Rx io and new-thread work runs on the trampoline scheduler, and idle() drains the main looper,
 * so each call finishes before the next assertion. Tests reach a signed-in state in one of two
 * ways: loggedInScreen taps through the screen's Google sign-in, while signIn signs in to Firebase
 * directly. history marks local exercises done, and remote() reads back what the store holds for
 * the current user. tearDown resets the schedulers and the process-wide unlock state, so a paid
 * state cannot leak into the next test.
 */
package com.cytelix.achievements

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.c25k.reboot.AppFlow
import com.c25k.reboot.database.DatabaseHelper
import com.c25k.reboot.database.ExerciseManager
import com.c25k.reboot.subscription.SubscriptionActivity
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior
import com.c25k.reboot.subscription.unlocking.DefaultAppUnlockStateFactory
import com.c25k.reboot.subscription.unlocking.StorageUnlockStateProvider
import com.c25k.reboot.utils.SharedPreferencesUtils
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.AchievementsActivity
import com.google.android.material.tabs.TabLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.atomic.AtomicInteger

/** The library as RunningApp configures it, with the app's RunAchievementClient (local history: the Realm exercises done). */
@RunWith(RobolectricTestRunner::class)
class AchievementsJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test method, so each test signs in with its own user id
     * and remote records from other tests don't mix in.
     */
    private val uid = "user${counter.incrementAndGet()}"

    @Before
    fun setUp() {
        // With the trampoline scheduler, work subscribed on the io and new-thread schedulers runs
        // on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        AppFlow.freshInstall()
        AchievementsActivity.currentPage = 0 // the screen remembers its tab for the process
        DatabaseHelper.setupDatabase(Realm.getDefaultInstance()) // the program, as the home screen sets it up
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        // The unlock state is process-wide: back to an unpaid user's.
        StorageUnlockStateProvider.clearState()
        AppUnlockStateProvider.updateState(DefaultAppUnlockStateFactory.create())
        idle()
    }

    @Test
    fun menuAchievements_signInUploadsTheDoneWorkouts_theirStatsNeedTheSubscription() {
        val home = AppFlow.startApp()
        val workouts = home.findViewById<RecyclerView>(com.c25k.reboot.R.id.recyclerViewWorkouts)
        // The test later expects two uploaded workouts and a total of 2, so each long click must
        // leave one workout done in the local history.
        AppFlow.row(workouts, 0).performLongClick()
        AppFlow.row(workouts, 1).performLongClick()
        AppFlow.tapMenuRow(home, com.c25k.reboot.R.string.features_menu_achievements)
        // The network comes up before the screen opens, so the screen asks the user to sign in
        // instead of showing the offline alert.
        networkUp()
        val activity = signInFromTheScreen(AppFlow.openNext(home, AchievementsActivity::class.java))

        assertEquals(uid, FirebaseAuth.getInstance().uid)
        // Signing in uploads both done workouts.
        assertEquals(2, remote().size)
        assertEquals("2", activity.findViewById<TextView>(R.id.totalRunsCounter).text.toString())

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvTotalHistory)
        // For an unpaid user, the total history row hides its distance and shows a lock icon that
        // opens the paywall for a result.
        assertEquals(View.GONE, AppFlow.row(list, 0).findViewById<View>(R.id.distance).visibility)
        AppFlow.row(list, 0).findViewById<View>(R.id.lockIcon).performClick()
        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubscriptionActivity::class.java.name, paywall.intent.component!!.className)

        // The unlock happens before the paywall result arrives, so the RESULT_OK callback finds
        // the features unlocked and the row shows its distance.
        AppUnlockingBehavior.unlockSubscriptionFeatures() // the purchase, by code
        idle()
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(View.VISIBLE, AppFlow.row(list, 0).findViewById<View>(R.id.distance).visibility)
        assertEquals(View.GONE, AppFlow.row(list, 0).findViewById<View>(R.id.lockIcon).visibility)
    }

    @Test
    fun startAchievementsScreen_opensTheScreenWithTwoTabs() {
        Achievements.startAchievementsScreen(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AchievementsActivity::class.java.name, intent.component!!.className)
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, so the library must
        // set it on the intent.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // setup() takes the activity through create, start and resume. The network is left as is
        // here, which produces the offline alert checked below.
        val activity = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals("Runs", tabs.getTabAt(0)!!.text)
        // Offline: the screen says so and offers the sign-in link.
        assertEquals(app.getString(R.string.achievements_no_internet_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvLogin).visibility)
    }

    @Test
    fun currentTab_deletingAMonthsOnlyRunRemovesTheMonthAndLowersTheTotals() {
        val (november, _) = history()
        val activity = loggedInScreen().get()
        val months = activity.findViewById<RecyclerView>(R.id.rvAchievements)
        layout(months)
        // Months are listed newest first: position 0 is the later month, and its nested list holds
        // that month's only run.
        val december = months.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvWorkouts)
        layout(december)
        december.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreIcon).performClick()
        // The more icon opens a confirm dialog, and its positive button deletes the run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // Deleting a month's only run removes that month's row, which leaves only the earlier
        // run's month.
        assertEquals(1, months.adapter!!.itemCount)
        assertEquals(listOf(november), remote().map { it.id })
        assertEquals("1", activity.findViewById<TextView>(R.id.totalRunsCounter).text.toString())
    }

    @Test
    fun currentTab_kilometreTotalsAreConvertedOnce() {
        history()
        // Setting units to false selects kilometres.
        SharedPreferencesUtils.getInstance().set("units", false)
        val activity = loggedInScreen().get()
        val miles = remote().sumOf { it.distance }
        assertTrue(miles > 0)
        // The remote distance is stored in miles. The counter must show it multiplied by 1.60934
        // exactly once, to two decimals in the default locale's format. For example, 4.00 miles
        // shows as 6.44.
        assertEquals(String.format("%.2f", miles * 1.60934), activity.findViewById<TextView>(R.id.totalDistanceCounter).text.toString())
    }

    @Test
    fun logoutInTheScreen_signsOutAndHidesTheLists() {
        val activity = loggedInScreen().get()

        activity.findViewById<View>(R.id.tvLoggedIn).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The log-out confirmation names the signed-in account's email.
        assertTrue(shadowOf(dialog).message.contains("$uid@example.com"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvLoggedIn).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvLogin).visibility)
    }

    @Test
    fun setupGoogleLogin_uploadsOnlyTheMissingHistoryOnce() {
        val (november, december) = history()
        signIn()
        // One workout already exists remotely before setupGoogleLogin runs, so only the other must
        // be uploaded and no duplicate appears.
        saveRemote(run(november, 1_700_000_000_000L))
        Achievements.setupGoogleLogin(idToken())
        idle()
        assertEquals(listOf(november, december), remote().map { it.id }.sorted())

        // The initial sync is done: a new local workout waits for createAchievement.
        done(2, 1_700_200_000_000L)
        Achievements.setupGoogleLogin(idToken())
        idle()
        // There are still two records: the second setupGoogleLogin call uploads nothing, though a
        // third local workout is now done.
        assertEquals(2, remote().size)
    }

    @Test
    fun createAchievement_recordsTheFinishedWorkout() {
        signIn()
        var result: Boolean? = null
        Achievements.createAchievement(run(7, 1_700_300_000_000L), object : AchievementsListener<Boolean, Throwable> {
            override fun onSuccess(response: Boolean) { result = response }
            // onFailure rethrows, so any error fails the test instead of being lost.
            override fun onFailure(error: Throwable) = throw error
        })
        idle()
        assertEquals(true, result)
        // The remote list holds exactly the one record that was sent.
        assertEquals(listOf(run(7, 1_700_300_000_000L)), remote())
    }

    @Test
    fun createAchievement_withoutSignedInUserFails() {
        var failure: Throwable? = null
        Achievements.createAchievement(run(7, 1L), object : AchievementsListener<Boolean, Throwable> {
            override fun onSuccess(response: Boolean) = Unit
            override fun onFailure(error: Throwable) { failure = error }
        })
        idle()
        // With no Firebase user, the failure reaches the listener as an IllegalStateException
        // instead of being thrown to the caller.
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun totalHistoryTab_listsAllAndDeletesOne() {
        val (november, _) = history()
        val activity = loggedInScreen().get()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvTotalHistory)
        // A RecyclerView has no size in the test until it is measured and laid out, and without
        // that findViewHolderForAdapterPosition returns null.
        layout(list)
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreIcon).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        layout(list)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf(november), remote().map { it.id }) // the newest (December's) went
    }

    /** The local history: two exercises the client reads, finished in November and December 2023; their ids. */
    private fun history() = Pair(done(0, 1_700_000_000_000L), done(1, 1_702_000_000_000L))

    /** Marks the client's {@code index}th exercise finished, as a finished workout is saved. */
    private fun done(index: Int, completed: Long): Int {
        val realm = Realm.getDefaultInstance()
        // index picks from all exercises in the order the database returns them; the !! throws if
        // that slot is null.
        val exercise = ExerciseManager.getAllExercises(realm)[index]!!
        DatabaseHelper.setExerciseCompleted(realm, exercise, completed, 4000, ArrayList())
        // The exercise id is what the remote record's id holds, and the id assertions compare on
        // it.
        return exercise.id
    }

    /** The screen with the network up, signed in through Google as the user taps it. */
    private fun loggedInScreen(): ActivityController<AchievementsActivity> {
        networkUp()
        // The screen is created and shown with the network up, so it asks to sign in.
        val controller = Robolectric.buildActivity(AchievementsActivity::class.java).setup()
        signInFromTheScreen(controller.get())
        return controller
    }

    private fun networkUp() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is given the validated capability, which the screen needs to count as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }

    /** The screen asks to sign in; "yes", and the Google sign-in screen answers with the account. */
    private fun signInFromTheScreen(activity: AchievementsActivity): AchievementsActivity {
        // The sign-in request must be the latest dialog shown; if no dialog showed, the shadow
        // lookup throws.
        assertEquals(app.getString(R.string.achievements_request_login), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button starts Google's sign-in activity for a result, and its intent is
        // answered below with the account.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The account reuses uid for its id and email, so after sign-in the Firebase user id
        // equals uid.
        val account = GoogleSignInAccount.zab("""{"id":"$uid","tokenId":"${idToken()}","email":"$uid@example.com",
            "expirationTime":"9999999999","grantedScopes":[],"obfuscatedIdentifier":"$uid"}""")
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        idle()
        return activity
    }

    private fun signIn() {
        // Signs in directly with a Google credential built from the same token, skipping the
        // screen. The returned task isn't awaited here.
        FirebaseAuth.getInstance().signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(idToken(), null))
    }

    private fun idToken(): String {
        val claims = """{"sub":"$uid","email":"$uid@example.com"}"""
        // The claims are encoded URL-safe with no padding or wrapping, and the first and last
        // parts are fixed strings around them.
        return "e30." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
    }

    private fun remote(): List<RunWorkout> {
        var found: List<RunWorkout> = emptyList()
        // Reads the current user's remote runs for AppSource.C26K. The trampoline schedulers and
        // idle() make the subscribe callback set found before it is returned, and null entries are
        // dropped.
        com.cytelix.achievements.domain.UseCaseFactory.getRunsAchievementFetcherUseCase()
            .fetchAchievementsForCurrentApp(AppSource.C26K).subscribe { found = it.filterNotNull() }
        idle()
        return found
    }

    private fun saveRemote(workout: RunWorkout) {
        // Writes straight to the remote store and leaves the local history untouched.
        com.cytelix.achievements.domain.UseCaseFactory.getRunsAchievementCreatorUseCase().createNewAchievement(workout).subscribe()
        idle()
    }

    private fun layout(list: RecyclerView) {
        // Fixed 1080 by 1920 pixel bounds give the list room to bind its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Five passes let work that posts further work to the main looper settle.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Every value is fixed except the id, which appears in two places, and the completion time,
     * which fills both time fields.
     */
    private fun run(id: Int, completed: Long) = RunWorkout(AppSource.C26K, id, completed, completed, 1, id, 2.0, 150.0)

    companion object {
        // Shared by all instances, so each new instance takes the next number.
        private val counter = AtomicInteger()
    }
}
