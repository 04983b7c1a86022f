// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of EditorConfig; holds only the members those lines call.
package androidx.emoji2.text;

public class r_2 {
    public Object c;
}
