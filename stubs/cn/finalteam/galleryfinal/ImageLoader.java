// Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal.ImageLoader): the picker screen would draw its thumbnails with it;
// this stand-in has no screen, so it asks nothing of the loader.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
