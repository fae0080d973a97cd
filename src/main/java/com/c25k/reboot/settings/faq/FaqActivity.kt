/*
 * Shows a searchable FAQ list styled by the saved skin. Posts come from the reader and go to the
 * view model. Its posts stream builds the adapter and list, and its searched-posts stream replaces
 * the adapter's items. Observers are registered before the posts are supplied, and the adapter
 * must exist before any search result arrives.
 */
package com.c25k.reboot.settings.faq

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.c25k.reboot.R
import com.c25k.reboot.RunningApp
import com.c25k.reboot.databinding.ActivityFaqBinding
import com.c25k.reboot.settings.faq.data.CyteLixPostsReader
import com.c25k.reboot.settings.faq.entities.Post
import com.c25k.reboot.settings.utils.SettingsHelper
import com.c25k.reboot.utils.SharedPreferencesUtils

class FaqActivity : AppCompatActivity() {
    /**
     * A new adapter is built on each posts emission, and search results are pushed into it.
     */
    private lateinit var adapter: FaqAdapter

    /**
     * Stored skin name, read in setupSkinData and used to choose the adapter style.
     */
    private var skinType = "LIGHT"

    private val viewModel: FaqViewModel by viewModels()

    lateinit var binding: ActivityFaqBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate so skin colors reach the views before the
        // layout is set.
        binding = ActivityFaqBinding.inflate(LayoutInflater.from(this))
        setupSkinData(binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Observers come before setupPosts so the first posts emission is received.
        initObservers()
        setupViewListeners()
        viewModel.setupPosts(getPosts())
    }

    private fun setupSkinData(binding: ActivityFaqBinding) {
        // Defaults to LIGHT when no skin is saved.
        skinType = SharedPreferencesUtils.getInstance()
            .get(SharedPreferencesUtils.SKIN_TYPE, "LIGHT")
        val searchPlate = binding.searchView.findViewById<View>(R.id.search_plate)
        // The search plate is made transparent for both skins. Apart from that, the light skin
        // keeps the layout defaults.
        searchPlate.setBackgroundColor(Color.TRANSPARENT)
        if (skinType == "LIGHT") {
            return
        }

        // Other skins take colors from the app skin data and switch the text and search icons to
        // white.
        binding.root.setBackgroundColor(RunningApp.getApp().skinData.toolbarColor)
        binding.tvTitle.setTextColor(Color.WHITE)
        binding.recyclerView.setBackgroundColor(RunningApp.getApp().skinData.backgroundColor)
        binding.searchView.background =
            ContextCompat.getDrawable(this, R.drawable.shape_search_background_dark)
        val searchText = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchText.setTextColor(Color.WHITE)
        binding.searchView.findViewById<ImageView>(R.id.search_close_btn)
            .setImageResource(R.drawable.ic_close_white)
        binding.searchView.findViewById<ImageView>(R.id.search_mag_icon)
            .setImageResource(R.drawable.ic_search_white)
    }

    private fun setupViewListeners() {
        binding.ivClose.setOnClickListener { finish() }
        binding.tvEmailSupport.setOnClickListener { SettingsHelper.sendFeedback(this) }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null submit is ignored. Returning true marks the query as handled.
                query?.let { viewModel.search(it) }

                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the field restores the full list, and any other text runs a search on
                // each keystroke.
                if (newText == null || newText.isEmpty()) {
                    viewModel.resetSearchedPosts()
                } else {
                    viewModel.search(newText)
                }

                return true
            }
        })
    }

    private fun initObservers() {
        viewModel.posts.observe(this, Observer {
            // Each posts emission makes a new adapter and reattaches it with a fresh layout
            // manager.
            initAdapter(it)
            setupRecyclerView()
        })

        viewModel.searchedPosts.observe(this, Observer {
            adapter.setItems(it)
        })
    }

    private fun initAdapter(it: List<Post>) {
        // Maps the LIGHT and DARK skin names to the matching adapter style.
        when (skinType) {
            "LIGHT" -> adapter = FaqAdapter(it, FaqAdapter.SkinType.LIGHT)
            "DARK" -> adapter = FaqAdapter(it, FaqAdapter.SkinType.DARK)
        }
    }

    private fun getPosts(): List<Post> {
        return CyteLixPostsReader.getPosts(this)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }
}
