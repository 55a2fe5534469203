// Stand-in for blankj utilcode 1.x RegexUtils.
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /** 1 followed by ten digits */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches("^1\\d{10}$", input);
    }
}
