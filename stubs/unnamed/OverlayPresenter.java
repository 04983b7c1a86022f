// Stand-in for an internal class of Play Core (asset pack storage), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable, unnamed/PackPromoter; holds only the members those lines call.
package unnamed;

import java.util.List;
import java.io.File;

public class OverlayPresenter {
    public void show(Object code, Object data, String name) {
    }

    public File getPackDir(int version, long timestamp, String packName) {
        return null;
    }

    public VersionSource versionSource;

    public List<File> listFiles() {
        return null;
    }

    public static int versionOf(File file) {
        return 0;
    }

    public static void deleteFile(File file) {
    }

    public interface VersionSource {
        int getVersion();
    }
}
