/*
 * Shows a themed search dialog where the user types a query and toggles tags from categories that
 * SearchViewModel loads. onViewCreated first wires the listeners, then observes the view model's
 * LiveData, then asks for categories. Each category emission builds a new SearchCategoryAdapter,
 * and its tag callback toggles entries in selectedTags. While loading, the progress bar takes the
 * place of the search button and field. Pressing search writes the query and the selected-tag map
 * into the host activity's intent extras before navigating to the results screen.
 */
package com.cytelix.rmr.presentation.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.R
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentSearchBinding
import com.cytelix.rmr.presentation.BaseDialogFragment
import com.cytelix.rmr.presentation.RmrNavigation
import com.cytelix.rmr.presentation.search.adapter.SearchCategoryAdapter
import com.cytelix.rmr.presentation.search.model.Tag

class SearchDialogFragment : BaseDialogFragment() {

    private val viewModel: SearchViewModel by viewModels()

    /**
     * Keyed by tag name, so two tags with the same name count as one selection; because HashMap is
     * Serializable, the whole map goes into the intent as a single extra.
     */
    private val selectedTags = HashMap<String, Tag>()
    /**
     * Replaced by a new adapter on every categories emission.
     */
    private lateinit var adapter: SearchCategoryAdapter

    lateinit var binding: RmrLibraryDialogFragmentSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog and its view are created, or it has
        // no effect.
        val style = when (RmrManager.theme) {
            RmrManager.Theme.LIGHT -> R.style.RmrSearchDialog_Light
            RmrManager.Theme.DARK -> R.style.RmrSearchDialog_Dark
        }
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RmrLibraryDialogFragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeData()
        // This runs on every view creation, so recreating the view triggers a fresh load and a new
        // adapter.
        viewModel.getCategories()
    }

    private fun setListeners() {
        binding.btnSearch.setOnClickListener {
            val searchQuery = binding.searchView.query.toString()
            // If the fragment is not attached, activity is null and the click does nothing,
            // including no navigation.
            val intent = activity?.intent
            intent?.apply {
                putExtra(RMR_LIBRARY_SEARCH_MIX_NAME, searchQuery)
                putExtra(RMR_LIBRARY_SEARCH_TAGS, selectedTags)
                RmrNavigation.navigateToResult(activity, CATEGORY_SEARCH)
            }
        }

        binding.btnCloseSearchScreen.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Scrolling and the adapter callbacks only clear focus, so this listener is the one place
        // where the keyboard is hidden.
        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }

        binding.rvSearchItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.searchView.clearFocus()
                super.onScrolled(recyclerView, dx, dy)
            }
        })

    }

    private fun hideKeyboard(view: View) {
        activity?.apply {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun observeData() {
        viewModel.categories.observe(viewLifecycleOwner, Observer {
            // The first callback receives a tapped tag and toggles it; the second only drops focus
            // so the keyboard closes.
            adapter = SearchCategoryAdapter(it, { tag ->
                binding.searchView.clearFocus()
                selectTag(tag)
            }, {
                binding.searchView.clearFocus()
            })
            binding.rvSearchItems.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
            binding.rvSearchItems.adapter = adapter
        })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading.not()) {
                gone(binding.pbSearch)
                visible(binding.btnSearch, binding.searchView)
            } else {
                visible(binding.pbSearch)
                gone(binding.btnSearch, binding.searchView)
            }
        })
    }

    private fun gone(vararg views: View) {
        views.forEach {
            it.visibility = View.GONE
        }
    }

    private fun visible(vararg views: View) {
        views.forEach {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles membership by name: tapping a tag named "jazz" adds it, and tapping it again removes
     * it.
     */
    fun selectTag(tag: Tag) {
        if (selectedTags.containsKey(tag.name)) {
            selectedTags.remove(tag.name)
        } else {
            selectedTags.put(tag.name, tag)
        }
    }

    companion object {
        const val CATEGORY_SEARCH = "Search"
        const val RMR_LIBRARY_SEARCH_MIX_NAME = "RMR_LIBRARY_SEARCH_MIX_NAME"
        const val RMR_LIBRARY_SEARCH_TAGS = "RMR_LIBRARY_SEARCH_TAGS"
        fun newInstance(): SearchDialogFragment = SearchDialogFragment()
    }
}
