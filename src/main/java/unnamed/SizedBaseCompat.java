/*
 * Both constructors pass 0 to SizedBase, and the int argument goes unused.
 */
package unnamed;

public abstract class SizedBaseCompat extends SizedBase {
    public SizedBaseCompat() {
        super(0);
    }

    public SizedBaseCompat(int value) {
        super(0);
    }
}
