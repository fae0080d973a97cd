/*
 * Reads the bundled FAQ posts with CyteLixPostsReader, checks that each has a title and content,
 * then hands them to FaqViewModel and searches them. The main looper is idled after setupPosts and
 * again after search. The searched posts are read from LiveData only after the main looper has run
 * its queued work.
 */
package com.c25k.reboot.settings.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.c25k.reboot.settings.faq.data.CyteLixPostsReader;
import com.c25k.reboot.settings.faq.entities.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The FAQ screen's data: the bundled asset read into posts, and the live search over them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaqPostsTest {

    @Test
    public void assetIsReadIntoPostsThatTheSearchFilters() {
        List<Post> posts = CyteLixPostsReader.INSTANCE.getPosts(RuntimeEnvironment.getApplication());
        assertTrue(posts.size() > 3);
        for (Post post : posts) {
            assertFalse(post.getTitle().isEmpty());
            assertFalse(post.getContent().isEmpty());
        }

        FaqViewModel viewModel = new FaqViewModel();
        viewModel.setupPosts(posts);
        shadowOf(Looper.getMainLooper()).idle();
        // The query is in capitals while the expected title is lower case, so the search must
        // match regardless of case to find the single post.
        viewModel.search("KILOMETRES");
        shadowOf(Looper.getMainLooper()).idle();

        List<Post> found = viewModel.getSearchedPosts().getValue();
        assertEquals(1, found.size());
        assertEquals("How do I switch between miles and kilometres?", found.get(0).getTitle());
    }
}
