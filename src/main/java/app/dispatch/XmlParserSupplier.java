/*
 * Supplier that binds an XmlPullParser to a ph0 handler and, when invoked, passes both to one of
 * eight static ph0 methods, returning what that method produces; the selector fixed at
 * construction picks which.
 */
package app.dispatch;

import com.inmobi.media.ph0;

import org.xmlpull.v1.XmlPullParser;

import functions.Supplier;

public final class XmlParserSupplier
        implements Supplier /* targets: ph0.g, ph0.h, ph0.c ... */ {

    /** The captured target object. */
    public final XmlPullParser parser;

    /** Sub-case selector. */
    public final int selector;

    /** First extra captured value. */
    public final ph0 handler;

    public XmlParserSupplier(XmlPullParser parser, ph0 handler, int selector) {
        this.selector = selector;
        this.parser = parser;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // 0 to 6 map to g, h, c, d, f, a and b, and any other value maps to ph0.e. The parser is
        // passed as captured, so the chosen method sees its position at invoke time.
        switch (selector) {
            case 0:
                return ph0.g(parser, handler);
            case 1:
                return ph0.h(parser, handler);
            case 2:
                return ph0.c(parser, handler);
            case 3:
                return ph0.d(parser, handler);
            case 4:
                return ph0.f(parser, handler);
            case 5:
                return ph0.a(parser, handler);
            case 6:
                return ph0.b(parser, handler);
            default:
                return ph0.e(parser, handler);
        }
    }
}
