/*
 * A floating music player window, built on a DialogFragment, that slides sideways onto the screen
 * and plays mixes through the Rocker that RmrManager provides. When the view model reports a
 * play-mix action, the dialog reads the chosen mix id and asks the view model for that mix. It
 * then observes the result, loads the mix into Rocker, shows its art and current track, and wires
 * up the favorite, play and skip buttons. A child MixSelectionFragment sits in a container below
 * the player, and the playlist icon toggles it: the window grows to full height while the list
 * slides down, and shrinks back to playerHeight when the list slides away.
 */
package com.cytelix.rmr.presentation.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.rockmyrun.sdk.Rocker
import com.rockmyrun.sdk.models.Mix
import com.cytelix.rmr.R
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.databinding.RmrLibraryLayoutMixPlayerBinding
import com.cytelix.rmr.factory.ViewModelFactory
import com.cytelix.rmr.presentation.PlayMixActionDetection
import com.cytelix.rmr.presentation.mixselection.MixSelectionCancelProxy
import com.cytelix.rmr.presentation.mixselection.MixSelectionExpandProxy
import com.cytelix.rmr.presentation.mixselection.MixSelectionFragment
import com.cytelix.rmr.presentation.mixselection.MixSelectionUpdateFavoritesProxy
import com.cytelix.rmr.presentation.mixselection.MixSelectionUpdateRecentlyPlayedProxy
import com.cytelix.rmr.utils.DialogBuilder
import com.cytelix.rmr.utils.UserPlaylistSharedPref
import com.cytelix.rmr.utils.setupImageUrl
import java.util.concurrent.TimeUnit

internal class MixPlayerDialog : DialogFragment() {

    /**
     * The factory receives provideContext as a function reference, so it can fetch the application
     * context when it needs one instead of holding a context taken at construction time.
     */
    private val viewModel: MixPlayerViewModel by viewModels { ViewModelFactory.MixPlayerViewModelFactory(::provideContext) }

    /**
     * Re-read from RmrManager on every access and may be null; every call site uses ?. so playback
     * commands simply do nothing when no Rocker is available.
     */
    private val rocker: Rocker? get() = RmrManager.getRocker(::provideContext)

    /**
     * -1 means no mix has been chosen yet; observeData only requests a mix from the view model
     * when the id differs from -1.
     */
    private var selectedMixId: Int = -1
    /**
     * Set only by the selectedMixLiveData observer; setupMix checks isInitialized first, and the
     * button listeners that read it are installed only after that check passes.
     */
    private lateinit var selectedMix: Mix
    /**
     * Index into selectedMix.trackListing; reset to 0 for each new mix and advanced by skipTrack.
     */
    private var selectedTrackPosition: Int = 0
    /**
     * Epoch-millisecond times of accepted skips, pruned and appended by isSkippingEnabled to
     * enforce the hourly skip limit.
     */
    private var skippedTimeStamps: MutableList<Long> = arrayListOf()
    /**
     * Height of playerBackground captured when the selection list is hidden and re-applied on the
     * next expand; 0 means no height has been captured yet, so the layout is left as it is.
     */
    private var expandedPlayerHeight: Int = 0
    /**
     * Created on each collapse; expand checks isInitialized before touching it because no collapse
     * may have run yet.
     */
    private lateinit var collapseAnimator: ValueAnimator

    private lateinit var binding: RmrLibraryLayoutMixPlayerBinding

    /**
     * MATCH_PARENT while the selection list is open (the playlist icon is selected); otherwise the
     * configured RmrManager.mixPlayerHeight in pixels, where 0 falls back to WRAP_CONTENT. For
     * example, a configured height of 0 with the list closed yields WRAP_CONTENT.
     */
    private val playerHeight: Int
        get() {
            return if (binding.imgViewPlaylist.isSelected) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                val playerUserHeight = RmrManager.mixPlayerHeight
                if (playerUserHeight == 0) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    playerUserHeight
                }
            }
        }

    companion object {
        private const val PLAYER_ANIMATION_DURATION: Long = 300
        private var instance: MixPlayerDialog? = null
        /**
         * Creates the dialog lazily and keeps it in the companion object; onDestroy clears the
         * field, so the next call after a destroy builds a new dialog.
         */
        fun getInstance(): MixPlayerDialog {
            if (instance == null) {
                instance =
                    MixPlayerDialog()
            }
            return instance as MixPlayerDialog
        }
    }

    /**
     * Null while the fragment is not attached to a context.
     */
    private fun provideContext(): Context? {
        return context?.applicationContext
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RmrLibraryLayoutMixPlayerBinding.inflate(inflater, container, false)
        // The playlist icon starts out selected, so the first playerHeight is MATCH_PARENT and the
        // selection container is treated as open.
        binding.imgViewPlaylist.isSelected = true
        // A transparent window background leaves only the player's own views visible.
        removeWindowBackgroundColor()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set in onCreate, before DialogFragment builds its dialog, for the
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.BaseRmrMusicPlayer)

        // The dialog cannot be dismissed by the back key or by touches outside it;
        // handleBackButtonPressed forwards the back key to the activity instead.
        isCancelable = false
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // These steps run on every resume, so window layout, theme and listeners are re-applied
        // after the fragment comes back to the foreground.
        setupDialogLayout()
        setupDialogTheme()
        handleBackButtonPressed()
        setPlaylistIconClickListener()
        setMixSelectionCancelListener()
        // With no mix loaded, the buttons are grayed out and unclickable and the mix image is
        // tinted; setupMix restores them once a mix arrives.
        if (!isMixSelected()) {
            disableIcons()
            setIconColor(binding.mixImage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mix selection lives in the player's expandable container.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .add(R.id.mixSelectionFragmentContainer, MixSelectionFragment()).commit()

        // Each detected action switches to the mix id held by PlayMixActionDetection and starts
        // again from the first track.
        viewModel.playMixActionDetected.observe(viewLifecycleOwner, {
            if (it) {
                MixPlayerManager.onPlayMixActionDetected()
                selectedMixId = PlayMixActionDetection.selectedMixId
                selectedTrackPosition = 0
                observeData()
            }
        })

        // Listening starts only after the observer above is attached, so the first detection is
        // not missed.
        viewModel.startListeningOnPlayMixAction()
    }

    /**
     * Slides the window horizontally by animating its x offset from -distance to 0. With END
     * gravity the offset is measured from the right edge, so a negative x places the window to the
     * right, off screen. Each frame writes the attributes back to the window so the change takes
     * effect.
     */
    fun onShowMixPlayer(distance: Float) {
        val animation = ValueAnimator.ofInt(-distance.toInt(), 0)
        animation.addUpdateListener {
            val layoutParams = dialog?.window?.attributes
            layoutParams?.x = it.animatedValue as Int
            dialog?.window?.attributes = layoutParams
        }
        animation.start()
    }

    fun onShowMixPlayerWithSelection(distance: Float) {
        onShowMixPlayer(distance)
        onShowMixSelection()
    }

    /**
     * Reverse of onShowMixPlayer: moves x from 0 to -distance, pushing the window off to the
     * right.
     */
    fun onHideMixPlayer(distance: Float) {
        val animation = ValueAnimator.ofInt(0, -distance.toInt())
        animation.addUpdateListener {
            val layoutParams = dialog?.window?.attributes
            layoutParams?.x = it.animatedValue as Int
            dialog?.window?.attributes = layoutParams
        }
        animation.start()
    }

    /**
     * The icon's selected state records whether the selection list is open, so each click toggles
     * it.
     */
    private fun setPlaylistIconClickListener() {
        binding.imgViewPlaylist.setOnClickListener {
            if (it.isSelected) {
                onHideMixSelection()
            } else {
                onShowMixSelection()
            }
        }
    }

    /**
     * Cancel in the selection list closes the list, slides the whole player out by one screen
     * width and tells MixPlayerManager that the player is hidden.
     */
    private fun setMixSelectionCancelListener() {
        MixSelectionCancelProxy.setOnCancelClickListener {
            onHideMixSelection()
            onHideMixPlayer(Resources.getSystem().displayMetrics.widthPixels.toFloat())
            MixPlayerManager.onHideMixPlayer()
        }
    }

    private fun onShowMixSelection() {
        binding.imgViewPlaylist.isSelected = true
        val layoutParams = dialog?.window?.attributes
        layoutParams?.y = 0
        // The window takes the full display height in pixels so the expanded list has room below
        // the player.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Resources.getSystem().displayMetrics.heightPixels)
        if (expandedPlayerHeight != 0) {
            binding.playerBackground.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expandedPlayerHeight)
        }
        MixSelectionExpandProxy.onMixSelectionExpand()
        // The container starts one full screen height above its final place and slides down into
        // view.
        expand(
            binding.mixSelectionFragmentContainer,
            -Resources.getSystem().displayMetrics.heightPixels
        )
        binding.mixSelectionFragmentContainer.visibility = View.VISIBLE
    }

    /**
     * On each frame the container is placed at playerBackground's current height plus startHeight
     * scaled by the time remaining. With startHeight -2000 and a player height of 200, y is -1800
     * at the start, -800 halfway and 200 at the end, just below the player.
     */
    private fun expand(view: View, startHeight: Int) {
        view.y = startHeight.toFloat()
        val translateAnimation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val playerLayoutMixHeight = binding.playerBackground.height.toFloat()
                view.y = playerLayoutMixHeight + startHeight * (1f - interpolatedTime)
                view.requestLayout()
            }
        }
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // A collapse still running would, when it ends, hide the container and shrink the
                // window. Its listeners are removed before ending it so that this cleanup cannot
                // undo the expansion.
                if (::collapseAnimator.isInitialized) {
                    collapseAnimator.removeAllListeners()
                    collapseAnimator.end()
                }
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        translateAnimation.duration = PLAYER_ANIMATION_DURATION
        view.startAnimation(translateAnimation)
    }

    private fun onHideMixSelection() {
        // The current player height is saved so that onShowMixSelection can restore it the next
        // time the list opens.
        expandedPlayerHeight = binding.playerBackground.height
        binding.imgViewPlaylist.isSelected = false
        val layoutParams = dialog?.window?.attributes
        layoutParams?.y = resources.getDimensionPixelSize(R.dimen.toolbar)

        collapseMixSelection(
            binding.mixSelectionFragmentContainer.y,
            -Resources.getSystem().displayMetrics.heightPixels.toFloat()
        )
    }

    /**
     * Moves the container from its current y to one screen height above. Only when the animation
     * ends does the window shrink to playerHeight, which is no longer MATCH_PARENT because the
     * icon has been deselected, and the container become GONE.
     */
    private fun collapseMixSelection(startHeight: Float, targetHeight: Float) {
        collapseAnimator = ValueAnimator.ofFloat(startHeight, targetHeight)
        collapseAnimator.addUpdateListener {
            binding.mixSelectionFragmentContainer.y = it.animatedValue as Float
        }
        collapseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight)
                binding.mixSelectionFragmentContainer.visibility = View.GONE
                binding.playerBackground.layoutParams =
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight)
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {

            }
        })
        collapseAnimator.duration = PLAYER_ANIMATION_DURATION
        collapseAnimator.start()
    }

    /**
     * Full width, playerHeight tall, pinned top-end, with no dimming. FLAG_NOT_TOUCH_MODAL lets
     * touches outside the window reach the activity below, and FLAG_LAYOUT_NO_LIMITS lets the x
     * offset move the window beyond the screen edge.
     */
    private fun setupDialogLayout() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight)
        dialog?.window?.setGravity(Gravity.TOP or Gravity.END)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    private fun setupDialogTheme() {
        // Any theme other than DARK gets the light colours.
        if (RmrManager.theme == RmrManager.Theme.DARK) {
            setDarkTheme()
        } else {
            setLightTheme()
        }
    }

    private fun removeWindowBackgroundColor() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun setDarkTheme() {
        activity?.let {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.playerBackground.setBackgroundColor(ContextCompat.getColor(it, R.color.rmr_library_bg_dark))
            binding.artistName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.songName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.favoriteIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.playIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.forwardIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_white))
        }
    }

    private fun setLightTheme() {
        activity?.let {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.playerBackground.setBackgroundColor(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.artistName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.songName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.favoriteIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.playIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.forwardIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_black))
        }
    }

    private fun handleBackButtonPressed() {
        // Only the key-up of BACK is forwarded and consumed. Other keys, including the BACK
        // key-down, return false and are handled by the default key handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
                activity?.onBackPressed()
                return@setOnKeyListener true
            }

            false
        }
    }

    private fun disableIcons() {
        disable(binding.favoriteIcon)
        disable(binding.playIcon)
        disable(binding.forwardIcon)
    }

    private fun disable(view: ImageView) {
        view.setOnClickListener(null)
        view.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorLightGray))
    }

    /**
     * A mix counts as selected only when neither placeholder text is shown, that is, the song name
     * is not textNotPlaying and the artist name is not textSearchPlaylist.
     */
    private fun isMixSelected(): Boolean {
        return binding.songName.text != getString(R.string.textNotPlaying) && binding.artistName.text != getString(
            R.string.textSearchPlaylist
        )
    }

    private fun observeData() {
        // Removing earlier observers first prevents repeated play-mix actions from stacking
        // observers that would each load the mix again.
        viewModel.selectedMixLiveData.removeObservers(this)
        viewModel.selectedMixLiveData.observe(this, {
            selectedMix = it
            setupMix()
        })

        if (selectedMixId != -1) {
            viewModel.getMix(selectedMixId)
        }
    }

    private fun setupMix() {
        // Skips setup if the LiveData has not yet delivered a mix.
        if (::selectedMix.isInitialized) {
            loadMix()
            loadMixData()
            loadTrackData()
            setupClickListeners()

        }
    }

    private fun loadMix() {
        rocker?.loadMix(selectedMix)
        updateMixSelectionRecentlyPlayed()
        // The icon is marked selected at once, and play is sent 500 ms later only if it is still
        // selected, so a pause pressed within that delay prevents playback from starting.
        binding.playIcon.isSelected = true
        Handler().postDelayed({ if (binding.playIcon.isSelected) rocker?.play() }, 500)
    }

    private fun loadMixData() {
        // Clears the gray tint applied while no mix was loaded; the favorite state comes from the
        // saved favorites.
        binding.mixImage.colorFilter = null
        binding.favoriteIcon.isSelected = UserPlaylistSharedPref.isInFavorites(selectedMix)
        Glide.with(binding.root.context)
            .load(setupImageUrl(selectedMix.art))
            .centerCrop()
            .into(binding.mixImage)
    }

    private fun loadTrackData() {
        clearTrackData()

        // A mix without tracks shows the unknown placeholders. A position past the end of the list
        // leaves both fields blank from clearTrackData.
        if (selectedMix.trackListing.isEmpty()) {
            binding.songName.text = getString(R.string.textUnknown)
            binding.artistName.text = getString(R.string.textUnknownArtist)
        } else if (selectedTrackPosition < selectedMix.trackListing.size) {
            binding.songName.text = selectedMix.trackListing[selectedTrackPosition].trackTitle
            binding.artistName.text = selectedMix.trackListing[selectedTrackPosition].trackArtist
        }
    }

    private fun clearTrackData() {
        binding.songName.text = ""
        binding.artistName.text = ""
    }

    private fun setupClickListeners() {
        binding.favoriteIcon.apply {
            setIconColor(this)
            // Toggles the mix in the saved favorites, mirrors the result in the icon's selected
            // state and tells the selection list to refresh.
            setOnClickListener {
                if (it.isSelected) {
                    UserPlaylistSharedPref.removeMixFromFavorites(selectedMix)
                    it.isSelected = false
                } else {
                    UserPlaylistSharedPref.saveMixToFavorites(selectedMix)
                    it.isSelected = true
                }
                updateMixSelectionFavorites()
            }
        }
        binding.playIcon.apply {
            setIconColor(this)
            setOnClickListener {
                if (it.isSelected) {
                    pauseMix()
                } else {
                    playMix()
                }
            }
        }
        setupSkipButton()
    }

    private fun updateMixSelectionFavorites() {
        MixSelectionUpdateFavoritesProxy.onUpdateFavoritesDetected()
    }

    private fun updateMixSelectionRecentlyPlayed() {
        UserPlaylistSharedPref.saveRecentPlaylist(selectedMix)
        MixSelectionUpdateRecentlyPlayedProxy.onUpdateRecentlyPlayedDetected()
    }

    private fun setupSkipButton() {
        val customSkipButton = binding.forwardIcon

        // Without tracks there is nothing to skip to, so the button is grayed out and loses its
        // listener.
        if (selectedMix.trackListing.isNullOrEmpty()) {
            disable(customSkipButton)
        } else {
            customSkipButton.setOnClickListener {
                skipTrack()
            }
            setIconColor(customSkipButton)
        }
    }

    private fun setIconColor(imageView: ImageView) {
        if (RmrManager.theme == RmrManager.Theme.LIGHT) {
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.rmr_library_black))
        } else {
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.rmr_library_white))
        }
    }

    /**
     * Each accepted press uses up one of the hourly skips. On the last track the position still
     * advances and Rocker is not asked to skip.
     */
    private fun skipTrack() {
        if (isSkippingEnabled()) {
            selectedTrackPosition += 1
            if (selectedTrackPosition < selectedMix.trackListing.size) {
                rocker?.skip()
                loadTrackData()
            }
        } else {
            showSkipAlertDialog()
        }
    }

    // Allows a skip while fewer than six skips have been recorded within the last hour.
    private fun isSkippingEnabled(): Boolean {
        // Keeps only the skips from the last hour (3,600,000 ms). For example, after six skips
        // between 10:00 and 10:20, a press at 10:50 is refused, while at 11:01 the 10:00 skip has
        // expired and the press is allowed.
        val updatedSkippedTimeStamps = skippedTimeStamps.filter {
            val differenceInMillis = System.currentTimeMillis() - it
            differenceInMillis <= TimeUnit.HOURS.toMillis(1)
        }
        skippedTimeStamps = updatedSkippedTimeStamps.toMutableList()

        return if (skippedTimeStamps.size < 6) {
            // The allowed skip is recorded right away, so it counts toward the limit.
            skippedTimeStamps.add(System.currentTimeMillis())
            true
        } else {
            false
        }
    }

    private fun showSkipAlertDialog() {
        activity?.let {
            DialogBuilder.showAlertDialog(
                it, it.getString(R.string.no_more_skip_title), it.getString(R.string.no_more_skip_message), it.getString(R.string.textOk), null
            )
        }
    }

    private fun playMix() {
        // The play icon's selected state mirrors whether playback was last started or paused, and
        // the icon click listener uses it to choose the action.
        rocker?.play()
        binding.playIcon.isSelected = true
    }

    private fun pauseMix() {
        rocker?.pause()
        binding.playIcon.isSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the companion's reference so getInstance builds a new dialog next time, then
        // tells MixPlayerManager that the player has closed.
        instance = null
        MixPlayerManager.onMixPlayerClosed()
    }
}
