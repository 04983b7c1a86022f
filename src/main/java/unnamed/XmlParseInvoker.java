/*
 * Task that uses a byte code to pick one of eight static parse methods on the reader's class. It
 * calls that method with the stored parser and reader and returns its result unchanged. The parser
 * and reader are only forwarded, so the caller decides where the parser stands when invoke runs.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParseInvoker
implements InvokableTask {
    public final byte type;
    public final XmlPullParser parser;
    public final com.inmobi.media.rh0 reader;

    public XmlParseInvoker(XmlPullParser xmlPullParser, com.inmobi.media.rh0 reader, byte type) {
        this.type = type;
        this.parser = xmlPullParser;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        byte kind = this.type;
        com.inmobi.media.rh0 target = this.reader;
        XmlPullParser xmlPullParser = this.parser;
        // The type chooses which parse step runs
        switch (kind) {
            case 0: {
                return com.inmobi.media.rh0.d(xmlPullParser, target);
            }
            case 1: {
                return com.inmobi.media.rh0.b(xmlPullParser, target);
            }
            case 2: {
                return com.inmobi.media.rh0.h(xmlPullParser, target);
            }
            case 3: {
                return com.inmobi.media.rh0.e(xmlPullParser, target);
            }
            case 4: {
                return com.inmobi.media.rh0.f(xmlPullParser, target);
            }
            case 5: {
                return com.inmobi.media.rh0.a(xmlPullParser, target);
            }
            case 6: {
                return com.inmobi.media.rh0.c(xmlPullParser, target);
            }
            // Code 7 and any value outside 0..6 reach this branch, for example -1.
            default: {
                return com.inmobi.media.rh0.g(xmlPullParser, target);
            }
        }
    }
}
