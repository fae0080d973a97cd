/*
 * Shows a themed dialog listing music results in a two-column grid, for either a category or a
 * search. onCreate picks the dialog style from RmrManager.theme. onViewCreated wires the view
 * model's loading and result LiveData to the progress bar, grid and empty message, then reads the
 * "categoryName" argument, which is both the title and the data source. The literal "Search" reads
 * its query from the hosting activity's intent; any other value is passed to viewModel.getResult.
 */
package com.cytelix.rmr.presentation.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cytelix.rmr.R
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentResultBinding
import com.cytelix.rmr.presentation.BaseDialogFragment
import com.cytelix.rmr.presentation.search.model.Tag
import timber.log.Timber

class ResultDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance() = ResultDialogFragment()
    }

    private lateinit var binding: RmrLibraryDialogFragmentResultBinding
    private val viewModel: ResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate $this")
        super.onCreate(savedInstanceState)
        // The when is an exhaustive expression over RmrManager.Theme, so a new theme value needs a
        // matching style here. setStyle runs in onCreate so it applies before the dialog is built.
        val style = when (RmrManager.theme) {
            RmrManager.Theme.LIGHT -> R.style.RmrResultDialog_Light
            RmrManager.Theme.DARK -> R.style.RmrResultDialog_Dark
        }
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned here, before onViewCreated and every observer that
        // uses it.
        binding = RmrLibraryDialogFragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
        // Each non-empty emission builds a fresh adapter over a mutable copy of the list. An empty
        // list only shows the no-result message.
        viewModel.resultLiveData.observe(this) { resultList ->
            if (resultList.isNotEmpty()) {
                setupRecyclerView(resultList.toMutableList())
            } else {
                binding.noResultMessage.visibility = View.VISIBLE
            }
        }
        // With no arguments, category is null: the title is empty and getResult receives the
        // string "null".
        val category = arguments?.getString("categoryName", "")
        binding.resultTitle.text = category

        binding.btnBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Case-sensitive exact match decides between the search path and the category path.
        if (category == "Search") {
            Timber.d("get result from search")
            handleSearch()
        } else {
            Timber.d("get result from search")
            viewModel.getResult(category.toString())
        }
    }

    private fun handleSearch() {
        // Search input comes from the activity intent, not the fragment arguments. With no extras,
        // nothing is requested and loading stays unchanged.
        val bundle = activity?.intent?.extras

        bundle?.let {
            val name = it.getString("RMR_LIBRARY_SEARCH_MIX_NAME") ?: ""
            // The tags extra must be a serializable Map<String, Tag>.
            val tagsMap = it.getSerializable("RMR_LIBRARY_SEARCH_TAGS") as Map<String, Tag>
            viewModel.searchMixes(name, tagsMap)
        }
    }

    fun setupRecyclerView(resultList: MutableList<ResultMusicDataClass>) {
        binding.musicRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.musicRecyclerView.adapter = ResultViewAdapter(requireActivity(), resultList)
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView $this")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.i("onDestroy $this")
        super.onDestroy()
    }
}
