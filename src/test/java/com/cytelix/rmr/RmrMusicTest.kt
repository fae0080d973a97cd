/*
 * Robolectric tests that open the music module through RmrManager.openMusic on a bare
 * FragmentActivity, then work its screens by clicking views. They check state in the Rocker
 * singleton, UserPlaylistSharedPref and the query classes. Screens are found by the simple class
 * name of the fragments in the host's support fragment manager, and the details screen is built by
 * hand from the intent the host started. setUp swaps the Rx io and computation schedulers for
 * trampoline, and tearDown closes the mix player and restores them. Results posted back to the
 * main thread are reached through idle and waitUntil.
 */
package com.cytelix.rmr

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.presentation.RmrNavigation
import com.cytelix.rmr.presentation.mixdetails.MixDetailsActivity
import com.cytelix.rmr.presentation.mixdetails.RmrDetailsDataTransformer
import com.cytelix.rmr.presentation.mixdetails.RmrDetailsQueries
import com.cytelix.rmr.presentation.mixselection.MixSelectionFragment
import com.cytelix.rmr.presentation.mixselection.entities.MixItem
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.presentation.search.RmrSearchDataTransformer
import com.cytelix.rmr.presentation.search.RmrSearchQueries
import com.cytelix.rmr.presentation.search.SearchDialogFragment
import com.cytelix.rmr.presentation.search.model.CategoryType
import com.cytelix.rmr.presentation.search.model.Tag
import com.cytelix.rmr.usecases.mixselection.MixSelectionUseCase
import com.cytelix.rmr.utils.UserPlaylistSharedPref
import com.rockmyrun.sdk.Rocker
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The music jobs, driven through RmrManager and the module's screens the way MainActivity opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RmrMusicTest {

    /**
     * A new host is built for each test; every dialog the module opens is added to its support
     * fragment manager, where fragment() looks for it.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // Work scheduled on io or computation runs at once on the subscribing thread instead of a
        // pool thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        // The information flag holder keeps the preferences of an earlier test's application.
        Class.forName("com.cytelix.rmr.presentation.information.SharedPrefInformationModal").declaredFields
            .filter { it.name == "sharedPreferences" || it.name == "editor" }
            .forEach { it.isAccessible = true; it.set(null, null) }
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Closing the player after each test means the next test's openMusic starts from a closed
        // player; idle runs the closing work before the schedulers are reset.
        RmrManager.getMixPlayerManager().closeMixPlayer { host.applicationContext }
        idle()
        RxJavaPlugins.reset()
    }

    @Test
    fun openMusicShowsInformationFirstThenPlayer() {
        // Writing false to the flag makes openMusic show the information dialog and hold back the
        // player until it is confirmed.
        openMusic(informationSeen = false)
        assertNull(fragment("MixPlayerDialog"))
        // Got it must dismiss the information dialog, open the player and store true under
        // rmr_information_key, which the last assertion reads back.
        fragment("InformationDialogFragment")!!.requireView().requireViewById<View>(R.id.btn_got_it).performClick()
        idle()
        assertNull(fragment("InformationDialogFragment"))
        assertNotNull(fragment("MixPlayerDialog"))
        assertTrue(host.getSharedPreferences("rmr_information_modal", 0).getBoolean("rmr_information_key", false))
    }

    @Test
    fun playerShowsTrackAndControlsPlayback() {
        openMusic()
        startDetails(102).requireViewById<View>(R.id.btnPlayMix).performClick()
        val player = fragment("MixPlayerDialog")!!.requireView()
        // The track title is set only after the mix loads, so the check polls instead of reading
        // it right after the click.
        waitUntil { player.text(R.id.songName) == "Open Road" }
        assertEquals("The Milers", player.text(R.id.artistName))
        // Moves the main looper clock forward 600 ms, so tasks posted with a delay in that window
        // run before Rocker's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val rocker = Rocker.getInstance()
        assertEquals(102, rocker.loadedMix.id)
        assertTrue(rocker.isPlaying)

        player.requireViewById<View>(R.id.playIcon).performClick()
        assertFalse(rocker.isPlaying)
        player.requireViewById<View>(R.id.forwardIcon).performClick()
        assertEquals("Second Wind", player.text(R.id.songName))
        assertEquals(1, rocker.trackPosition)
        // The favourite goes into the local favourite list, and the recent list has the played mix
        // 102 at its head.
        player.requireViewById<View>(R.id.favoriteIcon).performClick()
        assertTrue(UserPlaylistSharedPref.getFavoritePlaylist().any { it.id == 102 })
        assertEquals(102, UserPlaylistSharedPref.getRecentPlaylist().first().id)

        val playlist = player.requireViewById<View>(R.id.imgViewPlaylist)
        // The first click hides the browser container only once 400 ms of looper time have run;
        // the second click shows it again with no wait.
        playlist.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, player.requireViewById<View>(R.id.mixSelectionFragmentContainer).visibility)
        playlist.performClick()
        assertEquals(View.VISIBLE, player.requireViewById<View>(R.id.mixSelectionFragmentContainer).visibility)
    }

    @Test
    fun skipIsRefusedAfterSixSkips() {
        openMusic()
        startDetails(107).requireViewById<View>(R.id.btnPlayMix).performClick()
        val player = fragment("MixPlayerDialog")!!.requireView()
        waitUntil { player.text(R.id.songName) == "Summit" }
        val skip = player.requireViewById<View>(R.id.forwardIcon)
        // Six skips pass with no alert, so getLatestAlertDialog stays null; the seventh is refused
        // with a showing alert dialog.
        repeat(6) { skip.performClick() }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        skip.performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun mixBrowserListsRowsAndSeeAllShowsCategory() {
        openMusic()
        // Rows are read straight from the use case with blockingGet, one per MixSelectionCategory
        // in enum order. The checks below rely on that order for their indexes; for example,
        // rows[3] is the fourth category and starts with mix 102.
        val rows = MixSelectionUseCase().getMixSelectionItems().blockingGet()
        assertEquals(MixSelectionCategory.values().toList(), rows.map { it.category })
        assertEquals(8, rows[2].items.size)
        assertEquals(MixItem(102, "Rock, Classic Rock", "stadium_stride.jpg"), rows[3].items.first())
        assertEquals(6, rows[4].items.size)
        assertEquals(listOf(102, 107), rows[6].items.map { (it as MixItem).id })

        val browser = fragment("MixPlayerDialog")!!.childFragmentManager.fragments
            .filterIsInstance<MixSelectionFragment>().single()
        val list = browser.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // The list shows one entry per non-empty row plus one more; with, say, six non-empty rows,
        // it must reach 7 items.
        waitUntil { list.adapter!!.itemCount == rows.count { it.items.isNotEmpty() } + 1 }
        // See all for a category opens ResultDialogFragment, titled with the category's display
        // name and listing that category's mixes, two here.
        browser.onSeeMoreClicked(MixSelectionCategory.POPULAR_IN_ROCK)
        idle()
        val result = fragment("ResultDialogFragment")!!.requireView()
        assertEquals("Popular in Rock", result.text(R.id.result_title))
        waitUntil { result.requireViewById<RecyclerView>(R.id.music_recyclerView).adapter?.itemCount == 2 }
    }

    @Test
    fun searchByTextAndTagShowsResults() {
        openMusic()
        RmrNavigation.navigateToSearch(host)
        idle()
        val search = fragment("SearchDialogFragment") as SearchDialogFragment
        waitUntil { search.binding.rvSearchItems.adapter?.itemCount == 4 }
        // With submit set to false, setQuery only fills in the text; the button then searches with
        // both the text and the Rock genre tag.
        search.binding.searchView.setQuery("iron", false)
        search.selectTag(Tag("Rock", CategoryType.Genre))
        search.binding.btnSearch.performClick()
        idle()
        val result = fragment("ResultDialogFragment")!!.requireView()
        assertEquals("Search", result.text(R.id.result_title))
        waitUntil { result.requireViewById<RecyclerView>(R.id.music_recyclerView).adapter?.itemCount == 2 }
    }

    @Test
    fun searchQueryRules() {
        openMusic()
        val queries = RmrSearchQueries.getInstance()
        // Groups the tags by CategoryType into the map that searchMixes takes and returns the ids.
        // The cases below show that no tags gives nothing and that tags of different types must
        // all match: Rock with Happy gives nothing, while Dance with 150-160 gives only 105.
        fun ids(vararg tags: Tag) = queries.searchMixes(tags.groupBy { it.categoryType }).map { it.id }
        assertTrue(ids().isEmpty())
        assertEquals(listOf(102, 107), ids(Tag("Rock", CategoryType.Genre)))
        assertTrue(ids(Tag("Rock", CategoryType.Genre), Tag("Happy", CategoryType.Mood)).isEmpty())
        assertEquals(listOf(105), ids(Tag("Dance", CategoryType.Genre), Tag("150-160", CategoryType.Bpm)))
        assertEquals(listOf(103, 106), queries.searchMixesByTitle("NIA ROSE").map { it.id })
        val danceAt150 = listOf(Tag("Dance", CategoryType.Genre), Tag("150-160", CategoryType.Bpm)).groupBy { it.categoryType }
        assertEquals(listOf(105), RmrSearchDataTransformer.searchMixesByTagsAndName(danceAt150, "orbit").blockingGet().map { it.id })
        assertEquals(listOf(105), RmrSearchDataTransformer.searchMixesByTagsAndName(danceAt150, "night drive").blockingGet().map { it.id })
    }

    @Test
    fun mixDetailsShowsMixTogglesFavoriteAndPlays() {
        openMusic()
        val details = startDetails(104)
        assertEquals("Street Beats", details.requireViewById<TextView>(R.id.tvMixTitle).text.toString())
        assertEquals(2, details.requireViewById<RecyclerView>(R.id.rvMixGenres).adapter!!.itemCount)
        assertEquals(2, details.requireViewById<RecyclerView>(R.id.rvFeaturedArtists).adapter!!.itemCount)
        val rocker = Rocker.getInstance()
        // The starting favourite state comes from the Rocker singleton, so the test checks that
        // one click flips it, whatever it was.
        val wasFavorite = rocker.userFavorites.any { it.id == 104 }
        details.requireViewById<View>(R.id.btnAddToFavorites).performClick()
        assertEquals(!wasFavorite, rocker.userFavorites.any { it.id == 104 })
        // Favourited here, then dropped in the player (the local list only): removing it here clears it everywhere.
        RmrDetailsDataTransformer.addMixToFavorites(104).blockingGet()
        // first { } throws if 104 is not in Rocker's favourites, so the add above must have put it
        // there.
        UserPlaylistSharedPref.removeMixFromFavorites(rocker.userFavorites.first { it.id == 104 })
        RmrDetailsDataTransformer.removeMixFromFavorites(104).blockingGet()
        assertFalse(RmrDetailsQueries().checkIfFavorite(104))

        // A result dialog is opened first, so the test can show that playing from details closes
        // it and finishes the details activity.
        RmrNavigation.navigateToResult(host, MixSelectionCategory.MOST_POPULAR.categoryName)
        idle()
        assertNotNull(fragment("ResultDialogFragment"))
        details.requireViewById<View>(R.id.btnPlayMix).performClick()
        assertTrue(details.isFinishing)
        val player = fragment("MixPlayerDialog")!!.requireView()
        waitUntil { player.text(R.id.songName) == "Block Run" }
        assertEquals(104, rocker.loadedMix.id)
        assertNull(fragment("ResultDialogFragment"))
    }

    /**
     * commit writes the flag synchronously, so openMusic reads the value just set; the default
     * marks the information as seen, so most tests go straight to the player.
     */
    private fun openMusic(informationSeen: Boolean = true) {
        host.getSharedPreferences("rmr_information_modal", 0).edit()
            .putBoolean("rmr_information_key", informationSeen).commit()
        RmrManager.openMusic(host, RmrManager.Theme.LIGHT, 0) { host.applicationContext }
        idle()
    }

    /**
     * navigateToMixDetails only records the intent on the host's shadow and Robolectric does not
     * launch it, so the activity is built here from that intent; nextStartedActivity also takes it
     * off the queue.
     */
    private fun startDetails(mixId: Int): MixDetailsActivity {
        RmrNavigation.navigateToMixDetails(host, mixId)
        val details = Robolectric.buildActivity(MixDetailsActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        idle()
        return details
    }

    /**
     * Returns the first fragment whose simple class name matches, or null if none is added; nested
     * fragments are not searched, which is why the browser is looked up through
     * childFragmentManager.
     */
    private fun fragment(name: String): Fragment? =
        host.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs up to 300 rounds of idling the main looper and sleeping 10 ms, about 3 s plus idle
     * time, so results from other threads reach the UI; the test fails if the check never passes.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(300) {
            idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }
}
