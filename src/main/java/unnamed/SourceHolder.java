/*
 * Holds a non-null Source; constructing with null throws NullPointerException.
 */
package unnamed;

public final class SourceHolder {

    public final Source source;

    public SourceHolder(Source source) {
        source.getClass();
        this.source = source;
    }
}
