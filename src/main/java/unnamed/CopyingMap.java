/*
 * Creation extras that start from a copy of another extras' entries, or from the empty extras.
 */
package unnamed;

public final class CopyingMap extends CreationExtras {
    public CopyingMap(CreationExtras source) {
        super();
        this.a.putAll(source.a);
    }

    // Starts from the empty extras.
    public CopyingMap(int i) {
        this(EmptyCreationExtras.INSTANCE);
    }
}
