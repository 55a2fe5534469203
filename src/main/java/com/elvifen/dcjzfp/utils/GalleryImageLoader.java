package com.elvifen.dcjzfp.utils;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader GalleryFinal is set up with (BaseApplication).
 */
public class GalleryImageLoader implements ImageLoader {
}
