package unnamed;

import com.google.android.gms.internal.ads.zzgzo;

import java.util.Map;

/**
 * Map-based collection built from an entry table and a size. EMPTY pairs the empty table with size
 * 0, and P1 returns the inherited map field d.
 */
public final class EntryMap2 extends zzgzo
{
    public static final EntryMap2 EMPTY;
    
    static {
        EMPTY = new EntryMap2(EntryTable.EMPTY, 0);
    }
    
    public EntryMap2(final EntryTable entries, final int size) {
        super(entries, size);
    }
    
    @Override
    public final Map P1() {
        return this.d;
    }
}
