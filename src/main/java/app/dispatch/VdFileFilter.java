/*
 * FileFilter that accepts a file exactly when the static vd.a returns true for it.
 */
package app.dispatch;

import com.inmobi.media.vd;

import java.io.File;
import java.io.FileFilter;

public final class VdFileFilter
        implements FileFilter /* target: vd.a */ {

    @Override
    public final boolean accept(File file) {
        return vd.a(file);
    }
}
