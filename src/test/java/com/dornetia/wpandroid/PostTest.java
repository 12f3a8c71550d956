/*
 * Decodes Post from hand-built JSON and checks how getContent and getExcerpt clean the rendered
 * HTML.
 */
package com.dornetia.wpandroid;

import com.dornetia.wpandroid.entities.Post;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PostTest {

    Post post(String content, String excerpt) {
        // toJson quotes and escapes each string, so newlines and quotes survive in the JSON.
        return new Gson().fromJson("{\"content\":{\"rendered\":" + new Gson().toJson(content) + "},"
                + "\"excerpt\":{\"rendered\":" + new Gson().toJson(excerpt) + "}}", Post.class);
    }

    @Test
    public void contentLosesEachScriptElementInAnyCaseAcrossLines() {
        Post post = post("<p>a</p><SCRIPT type=\"x\">one\ntwo</Script><p>b</p><script>three</script>c", "");
        assertEquals("<p>a</p><p>b</p>c", post.getContent());
    }

    @Test
    public void excerptLosesContinueReading() {
        Post post = post("", "<p>Cold water&hellip; <a href=\"/lake\">Continue reading <span>Lake</span></a></p>\n");
        // Everything from the link's text through the closing paragraph is removed, yet the
        // trailing newline stays.
        assertEquals("<p>Cold water&hellip; <a href=\"/lake\">\n", post.getExcerpt());
    }
}
