/*
 * Shows mix categories in a RecyclerView, themed light or dark from RmrManager.theme. After the
 * view exists, it wires the list, buttons and proxy listeners and starts observing the view
 * model's LiveData before it asks for mixes, so the first result reaches a ready adapter. The full
 * category list replaces the adapter's items and gets a logo entry at the end. Favorites and
 * recently played results update single categories in place; proxies trigger those reloads, and
 * favorites also reload on resume when FavoriteEventsProxy reports a change.
 */
package com.cytelix.rmr.presentation.mixselection

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.rmr.R
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.databinding.RmrLibraryFragmentMixSelectionBinding
import com.cytelix.rmr.presentation.RmrNavigation
import com.cytelix.rmr.presentation.mixselection.entities.LogoViewData
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.utils.FavoriteEventsProxy

class MixSelectionFragment : Fragment(), MixSelectionClickListener {

	private val viewModel: MixSelectionViewModel by viewModels()

	private lateinit var binding: RmrLibraryFragmentMixSelectionBinding
	private lateinit var adapter: MixSelectionAdapter

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = RmrLibraryFragmentMixSelectionBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * Returns an inflater cloned into a ContextThemeWrapper, so every view this fragment inflates,
	 * including the binding in onCreateView, takes the dialog style that matches RmrManager.theme.
	 */
	override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		val inflater = super.onGetLayoutInflater(savedInstanceState)
		val theme = when (RmrManager.theme) {
			RmrManager.Theme.LIGHT -> R.style.RmrFloatingDialog_Light
			RmrManager.Theme.DARK -> R.style.RmrFloatingDialog_Dark
		}
		return inflater.cloneInContext(ContextThemeWrapper(requireContext(), theme))
	}

	override fun onResume() {
		super.onResume()
		FavoriteEventsProxy.checkIfFavoritesUpdated { viewModel.getFavorites() }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupMixSelectionList()
		setupClickListeners()
		observeData()
		viewModel.getMixes()
	}

	private fun setupMixSelectionList() {
		adapter = MixSelectionAdapter(this)
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = adapter
	}

	private fun setupClickListeners() {
		binding.btnSearch.setOnClickListener {
			RmrNavigation.navigateToSearch(activity)
		}

		binding.btnCancel.setOnClickListener {
			MixSelectionCancelProxy.onCancelDetected()
		}

		// The favorites and recently played proxies each hold one listener, so setting it here
		// replaces any earlier one.
		MixSelectionExpandProxy.setOnExpandClickListener(::reattachFragment)

		MixSelectionUpdateFavoritesProxy.setOnUpdateFavoritesListener {
			viewModel.getFavorites()
		}

		MixSelectionUpdateRecentlyPlayedProxy.setOnUpdateRecentlyPlayedListener {
			viewModel.getRecentlyPlayed()
		}
	}

	/**
	 * Detaching and then attaching with commitNow destroys and rebuilds the view at once, so
	 * onViewCreated runs again and reloads the list through getMixes.
	 */
	private fun reattachFragment() {
		parentFragmentManager.beginTransaction().detach(this@MixSelectionFragment).commitNow()
		parentFragmentManager.beginTransaction().attach(this@MixSelectionFragment).commitNow()
	}

	private fun observeData() {
		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
			binding.recyclerView.visibility = if (loading) View.GONE else View.VISIBLE
			binding.groupSearch.visibility = if (loading) View.GONE else View.VISIBLE
		}

		viewModel.mixSelectionCategoriesViewData.observe(viewLifecycleOwner) {
			// Categories with no items are dropped, so three categories with one empty give two
			// rows, plus the logo row added below.
			adapter.setItems(it.filter { category -> category.items.isNotEmpty() })
			adapter.addItem(LogoViewData())
		}

		viewModel.favoritesCategoryViewData.observe(viewLifecycleOwner) {
			adapter.updateItem(it)
		}

		viewModel.recentlyPlayedCategoryViewData.observe(viewLifecycleOwner) {
			adapter.updateItem(it)
		}
	}

	override fun onSeeMoreClicked(category: MixSelectionCategory) {
		// Favorites opens its own screen, and any other category opens results by its name.
		if (category == MixSelectionCategory.FAVORITES) {
			RmrNavigation.navigateToFavorites(activity)
		} else {
			RmrNavigation.navigateToResult(activity, category.categoryName)
		}
	}

	override fun onMixItemClicked(id: Int) {
		RmrNavigation.navigateToMixDetails(context, id)
	}

	companion object {

		/**
		 * One fragment is cached for the whole process and created on the first call.
		 */
		private var instance: MixSelectionFragment? = null
		fun getInstance(): MixSelectionFragment {
			return instance ?: MixSelectionFragment().also { instance = it }
		}
	}
}
