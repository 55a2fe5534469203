/*
 * Holds app-wide constants: a paging size and two distinct request codes.
 */
package com.elvifen.dcjzfp.utils;

public class AppConstants {
    public static final int PAGE_SIZE = 10;
    public static final int GALLERYFINAL_REQUEST_CODE = 1001;
    public static final int REQUEST_CODE_GALLERY = 1002;
}
