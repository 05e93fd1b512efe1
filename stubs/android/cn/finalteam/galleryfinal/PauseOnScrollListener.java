// Stand-in for GalleryFinal's pause-on-scroll hook (pause()/resume() image loading while a photo grid scrolls). The
// system's picker screens have no grid of the app's, so the stand-in never calls them.
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {
    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }

    public abstract void resume();

    public abstract void pause();
}
