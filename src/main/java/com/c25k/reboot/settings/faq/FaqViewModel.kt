/*
 * Holds the FAQ posts and search results as LiveData. setupPosts stores copies of the posts with
 * newlines turned into <br> for the adapter's HTML rendering. search filters the stored list, and
 * resetSearchedPosts restores the full list. Because postValue dispatches later, search sees only
 * posts already delivered.
 */
package com.c25k.reboot.settings.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.c25k.reboot.base.BaseViewModel
import com.c25k.reboot.settings.faq.entities.Post

class FaqViewModel : BaseViewModel() {

    private val _posts = MutableLiveData<List<Post>>()
    val posts: LiveData<List<Post>> = _posts

    private val _searchedPosts = MutableLiveData<List<Post>>()
    val searchedPosts: LiveData<List<Post>> = _searchedPosts

    fun setupPosts(list: List<Post>) {
        _posts.postValue(list.map {
            it.copy(
                content = it.content.replace(
                    "\n",
                    "<br>"
                )
            )
        })
    }

    fun search(text: String) {
        _searchedPosts.postValue(
            _posts.value?.filter {
                // Matching ignores case and checks content or title; an empty query matches every
                // post.
                it.content.uppercase().contains(text.uppercase()) ||
                        it.title.uppercase().contains(text.uppercase())
            }
        )
    }

    fun resetSearchedPosts() {
        _posts.value?.let {
            _searchedPosts.postValue(it)
        }
    }
}
