/*
 * Keeps one disk cache key's per-value bookkeeping: a length slot, a finished file and a temporary
 * file for each value index, plus readability, the current editor and a sequence number. The
 * constructor derives every file name from the key and index inside the cache's directory.
 * snapshot must run while holding the cache's monitor; it opens each finished file and wraps the
 * sources with the key and sequence number. If any file is missing, it closes what it already
 * opened, asks the cache to remove the entry and returns null.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CacheEntry {

    public final String key;
    public final long lengths[];
    public final File cleanFiles[];
    public final File dirtyFiles[];
    public boolean readable;
    public CacheEditor currentEditor;
    public long sequenceNumber;
    public final DiskCache journal;

    public CacheEntry(DiskCache cache, String s)
    {
        journal = cache;
        key = s;
        byte valueCount = cache.valueCount;
        File directory = cache.directory;
        lengths = new long[valueCount];
        cleanFiles = new File[valueCount];
        dirtyFiles = new File[valueCount];
        StringBuilder stringbuilder = new StringBuilder(s);
        stringbuilder.append('.');
        // prefixLength marks the end of "key." so each pass can cut back to it; for key "abc"
        // index 0 gives "abc.0" and "abc.0.tmp", then the builder resets to "abc." for index 1.
        int prefixLength = stringbuilder.length();
        for(int index = 0; index < valueCount; index++)
        {
            stringbuilder.append(index);
            cleanFiles[index] = new File(directory, stringbuilder.toString());
            stringbuilder.append(".tmp");
            dirtyFiles[index] = new File(directory, stringbuilder.toString());
            stringbuilder.setLength(prefixLength);
        }

    }

    public CacheSnapshot snapshot()
    {
        DiskCache cache = journal;
        byte valueCount = cache.valueCount;

        // Callers must already hold the cache's lock, otherwise an AssertionError is thrown.
        if (!Thread.holdsLock(cache)) {
            throw new AssertionError();
        }
        InputSource sources[] = new InputSource[valueCount];

        int start = 0;
        try
        {
            // declares the checked exception caught below
            if (false)
                throw (FileNotFoundException) null;
            for(int index = 0; index < cache.valueCount; index++)
            {
                CacheFileSystem filesystem = cache.fileSystem;
                File file = cleanFiles[index];
                filesystem.getClass();
                sources[index] = Sources.fromFile(file);
            }

        }
        catch(FileNotFoundException filenotfoundexception)
        {
            // Sources are opened in index order, so the first null marks where opening stopped and
            // only the earlier ones are closed.
            for(int index = start; index < valueCount; index++)
            {
                InputSource source = sources[index];
                if(source == null)
                    break;
                TaskRunner2.closeQuietly(source);
            }

            try
            {
                // declares the checked exception caught below
                if (false)
                    throw (IOException) null;
                // A missing file drops the entry from the cache; a failure while removing is
                // ignored, and null tells the caller no snapshot exists.
                cache.removeEntry(this);
            }
            catch(IOException ioexception) { }
            return null;
        }
        return new CacheSnapshot(cache, key, sequenceNumber, sources);
    }
}
