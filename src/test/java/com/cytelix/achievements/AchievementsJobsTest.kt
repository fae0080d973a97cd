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
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.Config
import com.cytelix.achievements.api.VisualSettings
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.AchievementsActivity
import com.cytelix.achievements.presentation.DistanceUnit
import com.google.android.material.tabs.TabLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class AchievementsJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val uid = "user${counter.incrementAndGet()}"
    private val history = listOf(run(1, 1_700_000_000_000L), run(2, 1_702_000_000_000L))
    private lateinit var client: TestAchievementClient

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        // FirebaseApp is process-wide: drop one an earlier test's Application made; Achievements.init makes this one's.
        FirebaseApp.getApps(app).forEach { it.delete() }
        client = TestAchievementClient(history)
        // As RunningApp.initAchievements does it.
        Achievements.init(app, Config.Builder(AppSource.C26K, client, "client-id")
            .withVisualSettings(VisualSettings(VisualSettings.ProgressViewSettings(VisualSettings.ProgressViewType.RUNS, "", true),
                VisualSettings.ItemsOrganisationType.MONTH))
            .enableInitialSyncFeature(true)
            .build())
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun startAchievementsScreen_opensTheScreenWithTwoTabs() {
        Achievements.startAchievementsScreen(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AchievementsActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val activity = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals("Runs", tabs.getTabAt(0)!!.text)
        // Offline: the screen says so and offers the sign-in link.
        assertEquals(app.getString(R.string.achievements_no_internet_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvLogin).visibility)
    }

    @Test
    fun googleLoginInTheScreen_uploadsLocalHistoryAndShowsMonthsAndProgress() {
        val activity = loggedInScreen().get()

        assertEquals(uid, FirebaseAuth.getInstance().uid)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvLoggedIn).visibility)
        assertEquals(setOf(1, 2), remote().map { it.id }.toSet())
        val months = activity.findViewById<RecyclerView>(R.id.rvAchievements).adapter!!
        assertEquals(2, months.itemCount) // November and December 2023
        assertEquals("2", activity.findViewById<TextView>(R.id.totalRunsCounter).text.toString())
    }

    @Test
    fun currentTab_deletingAMonthsOnlyRunRemovesTheMonthAndLowersTheTotals() {
        val activity = loggedInScreen().get()
        val months = activity.findViewById<RecyclerView>(R.id.rvAchievements)
        layout(months)
        val december = months.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvWorkouts)
        layout(december)
        december.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreIcon).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(1, months.adapter!!.itemCount)
        assertEquals(listOf(1), remote().map { it.id })
        assertEquals("1", activity.findViewById<TextView>(R.id.totalRunsCounter).text.toString())
    }

    @Test
    fun currentTab_kilometreTotalsAreConvertedOnce() {
        client.unit = DistanceUnit.KILOMETERS
        val activity = loggedInScreen().get()
        assertEquals(String.format("%.2f", 4.0 * 1.60934), activity.findViewById<TextView>(R.id.totalDistanceCounter).text.toString())
    }

    @Test
    fun logoutInTheScreen_signsOutAndHidesTheLists() {
        val activity = loggedInScreen().get()

        activity.findViewById<View>(R.id.tvLoggedIn).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.contains("$uid@example.com"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvLoggedIn).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvLogin).visibility)
    }

    @Test
    fun setupGoogleLogin_uploadsOnlyTheMissingHistoryOnce() {
        signIn()
        saveRemote(history[0])
        Achievements.setupGoogleLogin(idToken())
        idle()
        assertEquals(listOf(1, 2), remote().map { it.id }.sorted())

        // The initial sync is done: a new local workout waits for createAchievement.
        client.local = history + run(3, 1_700_200_000_000L)
        Achievements.setupGoogleLogin(idToken())
        idle()
        assertEquals(2, remote().size)
    }

    @Test
    fun createAchievement_recordsTheFinishedWorkout() {
        signIn()
        var result: Boolean? = null
        Achievements.createAchievement(run(7, 1_700_300_000_000L), object : AchievementsListener<Boolean, Throwable> {
            override fun onSuccess(response: Boolean) { result = response }
            override fun onFailure(error: Throwable) = throw error
        })
        idle()
        assertEquals(true, result)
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
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun totalHistoryTab_listsAllAndDeletesOne() {
        val activity = loggedInScreen().get()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvTotalHistory)
        layout(list)
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreIcon).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        layout(list)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf(1), remote().map { it.id }) // the newest (id 2) went
    }

    @Test
    fun runStatistics_showOnlyWithTheUnlock_elseTheLockOpensThePaywall() {
        val activity = loggedInScreen().get()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvTotalHistory)
        layout(list)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.distance).visibility)
        row.findViewById<View>(R.id.lockIcon).performClick()
        assertEquals(1, client.promoRequests)

        client.subscription = true
        list.adapter!!.notifyDataSetChanged()
        layout(list)
        val unlocked = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, unlocked.findViewById<View>(R.id.distance).visibility)
        assertEquals(View.GONE, unlocked.findViewById<View>(R.id.lockIcon).visibility)
        assertEquals("2.00 mi", unlocked.findViewById<TextView>(R.id.distance).text.toString())
    }

    /** The screen with the network up, signed in through Google as the user taps it. */
    private fun loggedInScreen(): ActivityController<AchievementsActivity> {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val controller = Robolectric.buildActivity(AchievementsActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(app.getString(R.string.achievements_request_login), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.zab("""{"id":"$uid","tokenId":"${idToken()}","email":"$uid@example.com",
            "expirationTime":"9999999999","grantedScopes":[],"obfuscatedIdentifier":"$uid"}""")
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        idle()
        return controller
    }

    private fun signIn() {
        FirebaseAuth.getInstance().signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(idToken(), null))
    }

    private fun idToken(): String {
        val claims = """{"sub":"$uid","email":"$uid@example.com"}"""
        return "e30." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
    }

    private fun remote(): List<RunWorkout> {
        var found: List<RunWorkout> = emptyList()
        com.cytelix.achievements.domain.UseCaseFactory.getRunsAchievementFetcherUseCase()
            .fetchAchievementsForCurrentApp(AppSource.C26K).subscribe { found = it.filterNotNull() }
        idle()
        return found
    }

    private fun saveRemote(workout: RunWorkout) {
        com.cytelix.achievements.domain.UseCaseFactory.getRunsAchievementCreatorUseCase().createNewAchievement(workout).subscribe()
        idle()
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    private fun run(id: Int, completed: Long) = RunWorkout(AppSource.C26K, id, completed, completed, 1, id, 2.0, 150.0)

    companion object {
        private val counter = AtomicInteger()
    }
}
