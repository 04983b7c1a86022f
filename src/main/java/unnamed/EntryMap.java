/*
 * Keeps records keyed by the string playerId.m(m91.a) in a map held by mapRef, and this class
 * never changes a map after publishing it. putEntry builds a new map and swaps it in with a
 * compare-and-set, retrying on conflict. getEntry and buildSnapshot read the current map once and
 * work only on that value. updateEntry reads a record and puts it back with a timestamp taken from
 * dataSource.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EntryMap
{
    public final TimestampSource dataSource;
    public final gh2 mapRef;

    public EntryMap(TimestampSource source)
    {
        dataSource = source;
        mapRef = s91.b(en0.a);
    }

    public final EntryRecord getEntry(ht playerId)
    {
        Map entries = (Map) this.mapRef.i();
        // Returns null when no record exists for the derived key.
        return (EntryRecord) entries.get(playerId.m(m91.a));
    }

    /**
     * Splits the values from a single map read by isActive into two lists, each keeping the map's
     * iteration order, then copies both into a new EntrySnapshot.
     */
    public final EntrySnapshot buildSnapshot()
    {
        Object current = this.mapRef.i();
        ArrayList active = new ArrayList();
        ArrayList inactive = new ArrayList();
        Iterator iterator = ((Map) current).values().iterator();
        for (; iterator.hasNext();)
        {
            Object entry = iterator.next();
            if (((EntryRecord) entry).isActive())
            {
                active.add(entry);
            } else
            {
                inactive.add(entry);
            }
        }

        fz0 builder = EntrySnapshot.newBuilder();
        Collections.unmodifiableList(((EntrySnapshot) builder.b).getActiveEntriesList());
        builder.e();
        ((EntrySnapshot) builder.b).addAllActiveEntries(active);
        Collections.unmodifiableList(((EntrySnapshot) builder.b).getInactiveEntriesList());
        builder.e();
        ((EntrySnapshot) builder.b).addAllInactiveEntries(inactive);
        return (EntrySnapshot) builder.c();
    }

    public final void putEntry(ht playerId, EntryRecord entry)
    {
        gh2 ref;
        Object current;
        Map updated;
        // Copy-on-write update, retried until the compare-and-set succeeds
        do
        {
            ref = mapRef;
            current = ref.i();
            Map currentMap = (Map) current;
            String s = playerId.m(m91.a);
            // An empty map is replaced by a singleton map rather than copied. Otherwise a
            // LinkedHashMap copy keeps the existing order, and an existing key gets its value
            // replaced in place.
            if (currentMap.isEmpty())
            {
                updated = Collections.singletonMap(s, entry);
            } else
            {
                AbstractMap copy = new LinkedHashMap(currentMap);
                copy.put(s, entry);
                updated = copy;
            }
        } while (!ref.f(current, updated));
    }

    public final void updateEntry(ht playerId)
    {
        hz0 record = getEntry(playerId);
        // Unknown players are skipped: no record is created here.
        if (record != null)
        {
            fz0 builder = (EntryRecordBuilder) record.x();
            pm2 timestamp = dataSource.current();
            builder.e();
            ((EntryRecord) builder.b).setLastUpdated(timestamp);
            putEntry(playerId, (EntryRecord) builder.c());
        }
    }
}
