package com.dornetia.wpandroid;

import com.dornetia.wpandroid.entities.Category;
import com.dornetia.wpandroid.entities.Post;
import com.dornetia.wpandroid.entities.User;
import com.dornetia.wpandroid.services.CategoryService;
import com.dornetia.wpandroid.services.MediaService;
import com.dornetia.wpandroid.services.PostService;
import com.dornetia.wpandroid.services.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void start() throws Exception {
        Site.start();
    }

    static List<Integer> ids(List<Post> posts) {
        return posts.stream().map(Post::getId).collect(Collectors.toList());
    }

    @Test
    public void categoriesHideTheEmptyOnesAndPage() throws Exception {
        CategoryService service = new CategoryService();
        List<Category> all = Site.<List<Category>>call(callback -> service.listCategories(1, 10, false, callback));
        assertEquals(Arrays.asList("Travel", "Food", "Science"),
                all.stream().map(Category::getName).collect(Collectors.toList()));
        List<Category> withPosts = Site.<List<Category>>call(callback -> service.listCategories(1, 10, true, callback));
        assertEquals(2, withPosts.size());
        assertEquals(2, withPosts.get(0).getCount());
        List<Category> secondPage = Site.<List<Category>>call(callback -> service.listCategories(2, 1, true, callback));
        assertEquals("Food", secondPage.get(0).getName());
        assertEquals(1, secondPage.size());
    }

    @Test
    public void postsFilterByCategoryAndAuthorAndPage() throws Exception {
        PostService service = new PostService();
        assertEquals(Arrays.asList(11, 12), ids(Site.<List<Post>>call(callback -> service.listPost(1, 2, callback))));
        assertEquals(Arrays.asList(13), ids(Site.<List<Post>>call(callback -> service.listPost(2, 2, callback))));
        assertEquals(Arrays.asList(12, 13), ids(Site.<List<Post>>call(callback -> service.postByCategory(3, 1, 10, callback))));
        assertEquals(Arrays.asList(11), ids(Site.<List<Post>>call(callback -> service.postByAuthor(1, 1, 10, callback))));
        assertEquals("Winter soup", Site.<Post>call(callback -> service.postById(13, callback)).getTitle());
    }

    @Test
    public void usersAndMediaComeByIdAndByPage() throws Exception {
        UserService users = new UserService();
        User ada = Site.<User>call(callback -> users.userByid(1, callback));
        assertEquals("Ada Field", ada.getName());
        assertTrue(ada.getAvatar().endsWith("/wp-content/uploads/avatar.png"));
        assertEquals("Ben Stone", Site.<List<User>>call(callback -> users.listUsers(2, 1, callback)).get(0).getName());
        assertTrue(Site.<com.dornetia.wpandroid.entities.Media>call(callback -> new MediaService().mediaById(31, callback))
                .getGuid().endsWith("/wp-content/uploads/featured.png"));
    }
}
