/*
 * Split iterator over a character sequence, driven by its first argument, with all behavior
 * inherited.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgwo;

public final class StringSplitIterator extends SplitIteratorBase
{
    public StringSplitIterator(final zzgwo zzgwo, final CharSequence charSequence) {
        super(zzgwo, charSequence);
    }
}
