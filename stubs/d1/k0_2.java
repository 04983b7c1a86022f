// Stand-in for an internal interface of a library (a player listener), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package d1;

public interface k0_2 {
    void onPlayerError(m1.j error);

    void onRenderedFirstFrame();
}
