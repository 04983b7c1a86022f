/*
 * Immutable pairing of an int index with a long time value.
 */
package unnamed;

public final class IndexedTimestamp {

	public final int index;
	public final long timeUs;

	public IndexedTimestamp(int index, long timeUs) {
		this.index = index;
		this.timeUs = timeUs;
	}
}
