// Stand-in for an internal class of AndroidX activity (ActivityResult), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package f;

public class a_2 {
}
