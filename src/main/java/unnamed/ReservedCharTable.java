/*
 * Each instance holds a mutable list, a bit index and a state byte starting at 0. Two shared
 * handlers are built once at class load: one wraps a matcher for ':' and the other a matcher for
 * '*'. Both use tag 26 in the inner action and 2 in the outer handler.
 */
package unnamed;

import java.util.ArrayList;

public final class ReservedCharTable {

    public final ArrayList items = new ArrayList();

    public int bitIndex;
    public byte state = 0;

    public static final EventHandler2 colonEscape;
    public static final EventHandler2 starEscape;

    static {
        SingleCharMatcher colon = new SingleCharMatcher(':');
        colonEscape = new EventHandler2(
                new TaggedAction(colon, (byte) 26),
                (byte) 2
        );

        SingleCharMatcher star = new SingleCharMatcher('*');
        starEscape = new EventHandler2(
                new TaggedAction(star, (byte) 26),
                (byte) 2
        );
    }
}
