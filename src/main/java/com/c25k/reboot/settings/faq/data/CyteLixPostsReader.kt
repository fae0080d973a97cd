/*
 * Loads a bundled JSON asset, parses it with Gson into the CyteLixPost model tree, and flattens
 * each table's named columns into Post title and content pairs. getPosts is the entry point:
 * read(context) loads the text through read(context, fileName) and parses it, then convert walks
 * every table of the database. A null parse result gives an empty list.
 */
package com.c25k.reboot.settings.faq.data

import android.content.Context
import com.c25k.reboot.settings.faq.entities.Post
import com.google.gson.Gson

object CyteLixPostsReader {
    const val fileName = "cytelix_running_faq.json"

    fun getPosts(context: Context): List<Post> {
        val zenLabPost = read(context)?: return listOf()
        return convert(zenLabPost)
    }

    fun read(context: Context): CyteLixPost?{
        val json = read(context, fileName)
        return Gson().fromJson(json, CyteLixPost::class.java)
    }

    fun read(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use {
            it.readText()
        }
    }

    private fun convert(zenLabPost: CyteLixPost): List<Post>{
        val posts = mutableListOf<Post>()

        zenLabPost.pmaXmlExport.database.table.forEach { table ->
            var title = ""
            var content = ""

            // When the same column name appears more than once, the later one wins. An entry with
            // null text keeps the earlier value.
            table.column.forEach { entry ->
                if(entry.title == "post_title"){
                    entry.content?.let {
                        title = it
                    }
                }
                if(entry.title == "post_content"){
                    entry.content?.let {
                        content = it
                    }
                }
            }
            // Rows with no title are dropped, but an empty content is still kept.
            if(title.isNotEmpty()){
                posts.add(Post(title, content))
            }
        }

        return posts
    }
}
