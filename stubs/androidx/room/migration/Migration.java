// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of EditorConfig; holds only the members those lines call.
package androidx.room.migration;

public class Migration {
    public int endVersion;

    public int startVersion;
}
