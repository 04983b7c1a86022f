/*
 * Immutable holder of four int values, set once by the constructor and read through public final
 * fields.
 */
package editor;

public final class CropRect {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public CropRect(int first, int second, int third, int fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
    }
}
