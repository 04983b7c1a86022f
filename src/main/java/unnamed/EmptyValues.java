/*
 * Holds one shared EntryMetadata using the STRING kind twice with an empty default.
 */
package unnamed;

public abstract class EmptyValues {
    public static final EntryMetadata emptyValue;

    static {
        ValueKind strType = ValueKinds.STRING;
        emptyValue = new EntryMetadata(strType, strType, "");
    }

}
