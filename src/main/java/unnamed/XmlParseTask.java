/*
 * Deferred parse task that captures a pull parser, a context and an items list, and when invoked
 * passes them to one of two static parse routines on the context's class. Mode 0 stores an
 * ObjectHolder in second and a list in first. Mode 1 stores value references in both. The
 * Serializable fields let both layouts share storage, and invoke casts them back according to
 * mode.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParseTask implements InvokableTask
{
    public final XmlPullParser parser;
    public final Serializable second;
    public final Serializable first;
    public final ArrayList items;
    public final com.inmobi.media.rh0 context;
    public final byte mode;
    
    public XmlParseTask(final XmlPullParser parser, final com.inmobi.media.rh0 context, final ArrayList items, final ObjectHolder objectHolder, final ArrayList first) {
        this.mode = 0;
        this.parser = parser;
        this.context = context;
        this.items = items;
        this.second = objectHolder;
        this.first = first;
    }
    
    public XmlParseTask(final XmlPullParser parser, final com.inmobi.media.rh0 context, final ValueRef first, final ValueRef second, final ArrayList items) {
        this.mode = 1;
        this.parser = parser;
        this.context = context;
        this.first = first;
        this.second = second;
        this.items = items;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return com.inmobi.media.rh0.a(this.parser, this.context, (ValueRef)this.first, (ValueRef)this.second, this.items);
            }
            case 0: {
                // Arguments are passed in the order the mode-0 constructor received them: items,
                // the holder, then the list.
                return com.inmobi.media.rh0.a(this.parser, this.context, this.items, (ObjectHolder)this.second, (ArrayList)this.first);
            }
        }
    }
}
