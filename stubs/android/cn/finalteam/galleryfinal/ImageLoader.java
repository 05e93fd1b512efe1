// Stand-in for GalleryFinal's image loader hook. The system's picker screens show the images themselves, so the
// stand-in asks an ImageLoader for nothing.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
