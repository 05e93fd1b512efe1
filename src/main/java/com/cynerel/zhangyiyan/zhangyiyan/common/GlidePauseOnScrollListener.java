package com.cynerel.zhangyiyan.zhangyiyan.common;

import com.bumptech.glide.Glide;
import com.cynerel.zhangyiyan.MyApp;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Pauses and resumes Glide's loading while GalleryFinal's photo grid scrolls.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(MyApp.getInstance()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(MyApp.getInstance()).pauseRequests();
    }
}
