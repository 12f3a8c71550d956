/*
 * Calls PostService and UserService directly against the site and checks which posts and users
 * come back. Each call goes through Site.call, which waits for the callback and returns the body.
 */
package com.dornetia.wpandroid;

import com.dornetia.wpandroid.entities.Post;
import com.dornetia.wpandroid.entities.User;
import com.dornetia.wpandroid.services.PostService;
import com.dornetia.wpandroid.services.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * The service calls that no screen makes. The screens' own (categories without the empty ones,
 * a category's posts, media and a user by id) are tested through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    static List<Integer> ids(List<Post> posts) {
        // Reduces posts to their ids, so order and paging show in one comparison.
        return posts.stream().map(Post::getId).collect(Collectors.toList());
    }

    @Test
    public void postsAndUsersComeByPageAuthorAndId() throws Exception {
        Site.start();
        PostService posts = new PostService();
        assertEquals(Arrays.asList(11, 12), ids(Site.<List<Post>>call(callback -> posts.listPosts(1, 2, callback))));
        // With two per page, page 1 gives 11 and 12 and page 2 gives only 13, so the site holds
        // three posts in that order.
        assertEquals(Arrays.asList(13), ids(Site.<List<Post>>call(callback -> posts.listPosts(2, 2, callback))));
        assertEquals(Arrays.asList(11), ids(Site.<List<Post>>call(callback -> posts.postByAuthor(1, 1, 10, callback))));
        assertEquals("Winter soup", Site.<Post>call(callback -> posts.postById(13, callback)).getTitle());
        UserService users = new UserService();
        // Page 2 at one per page gives the second user.
        assertEquals("Ben Stone", Site.<List<User>>call(callback -> users.listUsers(2, 1, callback)).get(0).getName());
    }
}
