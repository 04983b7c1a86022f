// Stand-in for an internal interface of AndroidX activity (ActivityResultCallback), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package f;

public interface b_2 {
    void onActivityResult(Object result);
}
