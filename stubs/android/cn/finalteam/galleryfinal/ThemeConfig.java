// Stand-in for GalleryFinal's theme: the system's own picker screens are used, so there is only the default.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}
