package com.cynerel.zhangyiyan.zhangyiyan.common;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal's image loader, handed to it by MyApp. GalleryFinal asks nothing of it here
 * (its ImageLoader declares no methods), so it only marks Glide as the app's loader.
 */
public class GlideImageLoader implements ImageLoader {
}
