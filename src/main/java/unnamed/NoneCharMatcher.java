/*
 * Matches no character: a returns false for every char, and NONE is one shared instance.
 */
package unnamed;

public final class NoneCharMatcher extends ed4 {

    public static final NoneCharMatcher NONE = new NoneCharMatcher("CharMatcher.none()");

    public NoneCharMatcher(String description) {
        super(description);
    }

    @Override
    public final boolean a(char c) {
        return false;
    }

}
