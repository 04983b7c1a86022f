/*
 * Immutable record of a label, a char symbol, a byte code and an index, built from int arguments.
 */
package unnamed;

public final class TagInfo {

    public final String label;
    public final char symbol;
    public final byte code;
    public final int index;


    /**
     * The int arguments are narrowed by cast, so code keeps only its low 8 bits (200 becomes -56),
     * and index defaults to -1.
     */
    public TagInfo(String label, int symbol, int code) {
        this.label = label;
        this.symbol = (char) symbol;
        this.code = (byte) code;
        this.index = -1;
    }

    public TagInfo(String label, int symbol, int code, int index) {
        this.label = label;
        this.symbol = (char) symbol;
        this.code = (byte) code;
        this.index = index;
    }
}
