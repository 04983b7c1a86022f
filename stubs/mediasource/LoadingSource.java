// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package mediasource;

import extractor.SeekTable;

public class LoadingSource {
    public SourceInfoListener callback;

    public boolean durationFixed;

    public boolean durationUnknown;

    public long durationUs;

    public Object metadata;

    public int mode;

    public boolean prepared;

    public SeekTable seekTable;

    public void continuePreparing() {
    }
}
