/*
 * Shows the details of one mix whose id comes in the launching intent. It asks MixDetailsViewModel
 * to load the mix and fills the title, bpm, description, backdrop image, genre list and artist
 * list when the LiveData emits. The user can toggle the favorite state; each change goes both to
 * the view model and to FavoriteEventsProxy. The heart icon is swapped locally without waiting for
 * the request to finish. The play button passes the id to PlayMixActionDetection before closing
 * the screen.
 */
package com.cytelix.rmr.presentation.mixdetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.cytelix.rmr.R
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.databinding.RmrLibraryActivityMixDetailsBinding
import com.cytelix.rmr.presentation.PlayMixActionDetection
import com.cytelix.rmr.presentation.mixdetails.adapter.FeaturedArtistsAdapter
import com.cytelix.rmr.presentation.mixdetails.adapter.GenresAdapter
import com.cytelix.rmr.presentation.mixdetails.entities.MixDetails
import com.cytelix.rmr.utils.FavoriteEventsProxy
import com.cytelix.rmr.utils.setupImageUrl

class MixDetailsActivity : AppCompatActivity() {
    private lateinit var binding: RmrLibraryActivityMixDetailsBinding

    private val viewModel: MixDetailsViewModel by viewModels()

    /**
     * -1 means no id was read from the intent; in that case the play button only closes the
     * screen.
     */
    private var mixId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Chosen from the library-wide theme setting. setTheme must run before the layout is
        // inflated below, or the style has no effect.
        val theme = when (RmrManager.theme) {
            RmrManager.Theme.LIGHT -> R.style.RmrDetailsActivity_Light
            RmrManager.Theme.DARK -> R.style.RmrDetailsActivity_Dark
        }
        setTheme(theme)

        binding = RmrLibraryActivityMixDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setListeners()

        // The observer is registered before the load request, so the posted result reaches
        // initLayout. It runs again for each new value.
        viewModel.mixDetails.observe(this) { mixDetails ->
            initLayout(mixDetails)
        }

        // Without extras nothing is loaded, and mixId stays -1.
        intent.extras?.let { bundle ->
            mixId = bundle.getInt(MIX_ID)
            viewModel.getMixDetails(bundle.getInt(MIX_ID))
        }
    }

    private fun initLayout(mixDetails: MixDetails) {
        binding.mixDetailsLayout.tvMixTitle.text = mixDetails.title
        binding.mixDetailsLayout.tvMixBpm.text = mixDetails.bpm
        binding.mixDetailsLayout.tvMixDescription.text = mixDetails.description
        Glide.with(this)
            .load(setupImageUrl(mixDetails.art))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivMixBackdrop)

        // FlexboxLayoutManager wraps by default, so genre and artist items flow onto new lines
        // when a row is full.
        binding.mixDetailsLayout.rvMixGenres.layoutManager = FlexboxLayoutManager(this)
        binding.mixDetailsLayout.rvMixGenres.adapter = GenresAdapter(mixDetails.genres)

        binding.mixDetailsLayout.rvFeaturedArtists.layoutManager = FlexboxLayoutManager(this)
        binding.mixDetailsLayout.rvFeaturedArtists.adapter =
            FeaturedArtistsAdapter(mixDetails.featuredArtists)

        // Only the active icon is set here; for a non-favorite mix, the icon from the layout is
        // left as it is.
        if (mixDetails.isFavorite) {
            binding.mixDetailsLayout.btnAddToFavorites.setImageResource(R.drawable.rmr_library_ic_icon_heart_active)
        }
        binding.mixDetailsLayout.btnAddToFavorites.setOnClickListener {
            if (!mixDetails.isFavorite) {
                addToFavorites(mixDetails.id)
            } else {
                removeFromFavorites(mixDetails.id)
            }
            // The flag on the loaded object flips after the request is sent, so the next tap takes
            // the other branch. For example, a non-favorite mix is added on the first tap and
            // removed on the second.
            mixDetails.isFavorite = !mixDetails.isFavorite
        }
    }

    /**
     * The icon changes at once, whatever the request's outcome; the view model only logs a
     * failure.
     */
    private fun addToFavorites(mixId: Int) {
        viewModel.addMixToFavorites(mixId)
        binding.mixDetailsLayout.btnAddToFavorites.setImageResource(R.drawable.rmr_library_ic_icon_heart_active)
        FavoriteEventsProxy.onFavoriteAdded(mixId)
    }

    private fun removeFromFavorites(mixId: Int) {
        viewModel.removeMixFromFavorites(mixId)
        binding.mixDetailsLayout.btnAddToFavorites.setImageResource(R.drawable.rmr_library_ic_icon_heart_deactive)
        FavoriteEventsProxy.onFavoriteRemoved(mixId)
    }

    private fun setListeners() {
        binding.btnPlayMix.setOnClickListener {
            // Records the play action only for an id read from the intent, then closes the screen
            // in either case.
            if (mixId != -1) {
                PlayMixActionDetection.setPlayMixActionDetected(mixId)
            }
            finish()
        }
        binding.btnDetailsBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val MIX_ID = "mix_id"
    }
}
