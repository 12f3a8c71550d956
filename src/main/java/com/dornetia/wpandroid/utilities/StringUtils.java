/*
 * Removes regex matches from strings: stripScriptTags supplies a pattern for whole script blocks,
 * and regexStringRemove compiles and applies it.
 */
package com.dornetia.wpandroid.utilities;

import java.util.regex.Pattern;

public class StringUtils {

    public static String stripScriptTags(String message){
        // The match is lazy, so each block ends at its own closing tag:
        // "a<script>x</script>b<script>y</script>c" becomes "abc".
        String scriptRegex = "\\<script(.*?)\\</script\\>";
        return regexStringRemove(scriptRegex, message);
    }

    public static String regexStringRemove(String scriptRegex, String message){
        // Compiled on every call; DOTALL lets a block span lines and CASE_INSENSITIVE also catches
        // <SCRIPT>. A null message is returned as null.
        Pattern scriptPattern = Pattern.compile(scriptRegex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE);
        if(message != null) message =  scriptPattern.matcher(message).replaceAll("");
        return message;
    }
}
