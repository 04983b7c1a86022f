/*
 * Resolves a requested file name against a directory on local storage. An existing file whose name
 * does not end in ".part" yields a local success that records the source, the value mimeTypes maps
 * the source to, the file's length and an order. Anything else yields a FILE_NOT_FOUND failure.
 */
package unnamed;

import java.io.File;

public final class LocalFileResolver implements FileSource
{
    public final FileLocator fileNames;
    public final MimeTypeMapper mimeTypes;
    
    public LocalFileResolver(final FileLocator fileNames, final MimeTypeMapper mimeTypes) {
        // getClass throws NullPointerException on a null argument, so a missing dependency fails
        // at construction rather than at the first resolve.
        fileNames.getClass();
        mimeTypes.getClass();
        this.fileNames = fileNames;
        this.mimeTypes = mimeTypes;
    }
    
    @Override
    public final Object resolve(final File file, final String fileName, final String source, final Integer order, final int flags, final ResolveListener listener, final ContinuationParent continuationParent) {
        this.fileNames.getClass();
        final File localFile = FileLocator.locate(file, fileName);
        if (localFile.exists()) {
            final String name = localFile.getName();
            name.getClass();
            // Partially downloaded files are not served
            if (!StringUtils.endsWith(name, ".part", false)) {
                final FileOrigin local = FileOrigin.LOCAL;
                String mapped;
                // Only a non-empty source is mapped; a null or empty source gives a null mapping.
                if (!(source == null || source.length() == 0)) {
                    mapped = this.mimeTypes.map(source);
                }
                else {
                    mapped = null;
                }
                // A null source and a null mapping become empty strings, and a null order becomes
                // Integer.MAX_VALUE.
                return new ResolveSuccess(new ResolvedFile((source == null) ? "" : source, fileName, localFile, (mapped == null) ? "" : mapped, localFile.length(), "", (order == null) ? Integer.MAX_VALUE : order), local);
            }
        }
        // Reached both when the file is missing and when it is a ".part" file.
        return new ResolveFailure(ResolveError.FILE_NOT_FOUND, FileOrigin.LOCAL, 4);
    }
}
