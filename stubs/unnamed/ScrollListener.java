// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

public interface ScrollListener {
    void onScrollLimit(int a, int b, int c, boolean d);

    void onScrollProgress(int a, int b, int c, int d);
}
