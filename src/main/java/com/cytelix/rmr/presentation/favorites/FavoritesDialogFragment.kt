/*
 * Dialog that lists the user's favorite mixes in a two-column grid. It picks its style from
 * RmrManager.theme, then observes the view model's loading flag and result list. Each new list
 * builds a fresh adapter and shows or hides an empty-state message. The load is requested from
 * both onViewCreated and onStart, and the back button dismisses the dialog.
 */
package com.cytelix.rmr.presentation.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cytelix.rmr.R
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentFavoritesBinding
import com.cytelix.rmr.presentation.BaseDialogFragment
import com.cytelix.rmr.presentation.result.ResultMusicDataClass
import timber.log.Timber

class FavoritesDialogFragment : BaseDialogFragment() {
    private lateinit var binding: RmrLibraryDialogFragmentFavoritesBinding
    private val viewModel by viewModels<FavoritesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate $this")

        super.onCreate(savedInstanceState)

        // Assign theme
        val theme = when (RmrManager.theme) {
            RmrManager.Theme.LIGHT -> R.style.RmrFavoritesDialog_Light
            RmrManager.Theme.DARK -> R.style.RmrFavoritesDialog_Dark
        }

        setStyle(0, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RmrLibraryDialogFragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.getResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loading.observe(this) {
            // The loading flag drives the spinner over the list: true shows it, false hides it.
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.resultLiveData.observe(this) {
            // A new FavoritesAdapter is made for every emitted list, so each update replaces the
            // grid contents as a whole.
            setupRecyclerView(it.toMutableList())

            // An empty list still installs an empty adapter; the message shows in place of cards.
            if (it.isEmpty()) {
                binding.noFavoritesMessage.visibility = View.VISIBLE
            } else {
                binding.noFavoritesMessage.visibility = View.GONE
            }
        }

        viewModel.getResult()

        // dismissAllowingStateLoss lets the dismiss go through even if the fragment's state was
        // already saved.
        binding.btnBack.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun setupRecyclerView(list: List<ResultMusicDataClass>) {
        with(binding.musicRecyclerViewFavorites) {
            layoutManager = GridLayoutManager(this@FavoritesDialogFragment.context, 2)
            // The host activity serves as the adapter context, which it uses for Glide loads and
            // for navigating on a tap.
            adapter = FavoritesAdapter(requireActivity(), list)
        }
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView $this")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.i("onDestroy $this")
        super.onDestroy()
    }

    companion object {
        fun newInstance() = FavoritesDialogFragment()
    }
}
