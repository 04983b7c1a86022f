/*
 * List extension adding snapshot, copying, indexed lookup and ByteString appending.
 */
package unnamed;

import java.util.List;

public interface MutableList
extends List {
    public List snapshot();

    public void addItem(ByteString bytes);

    public MutableList copy();

    public Object getItem(int index);
}
