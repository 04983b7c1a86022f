// Stand-in for the folder picker library's list entry (lib.folderpicker, not served here), under the
// name that unnamed.ItemClickDispatcher uses: a file or folder name shown in FolderPicker's list.
package unnamed;

public final class FolderEntry {
    public final String name;
    public final boolean isFolder;

    public FolderEntry(String name, boolean isFolder) {
        this.name = name;
        this.isFolder = isFolder;
    }

    @Override
    public String toString() {
        return name;
    }
}
