/*
 * Combines two strings under a rule chosen by mode. Mode 0 keeps the second string, and mode 1
 * keeps the first unless it is null. Any other mode joins both as comma-separated lists after
 * trimCommas strips leading and trailing commas from each.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbkc;

public final class StringMerger extends zzbkc {
    public final byte mode;

    public StringMerger(byte b) {
        this.mode = b;
    }

    public static final String trimCommas(String str) {
        int length;
        int i = 0;
        // A null or empty input is returned unchanged, which lets the merge treat null as empty.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        int length2 = str.length();
        int i2 = 0;
        // Scans forward for the first non-comma. length ends as that index, or as the full length
        // if no such character exists.
        while (true) {
            if (i2 >= str.length()) {
                length = length2;
                break;
            }
            if (str.charAt(i2) != ',') {
                length = i2;
                break;
            }
            i2++;
        }
        int i3 = length2;
        // Scans backward for the position just past the last non-comma. For example, ",,a,b,"
        // gives length 2 and i 5, so substring(2, 5) is "a,b".
        while (true) {
            if (i3 <= 0) {
                i = length2;
                break;
            }
            int i4 = i3 - 1;
            if (str.charAt(i4) != ',') {
                i = i3;
                break;
            }
            i3 = i4;
        }
        // A string made only of commas yields null.
        if (i < length) {
            return null;
        }
        // When nothing was stripped, the same string object is returned and no new one is made.
        if (length == 0 && i == str.length()) {
            return str;
        }
        return str.substring(length, i);
    }

    @Override // com.google.android.gms.internal.ads.zzbkc
    public final String a(String str, String str2) {
        switch (this.mode) {
            case 0:
                return str2;
            case 1:
                return str == null ? str2 : str;
            default:
                String trimCommas = trimCommas(str);
                String trimCommas2 = trimCommas(str2);
                // When one side is empty after trimming, the other side is returned as is, so no
                // stray comma appears.
                if (TextUtils.isEmpty(trimCommas)) {
                    return trimCommas2;
                }
                if (TextUtils.isEmpty(trimCommas2)) {
                    return trimCommas;
                }
                // For example, ",a" and "b," trim to "a" and "b" and join as "a,b". The builder is
                // sized to both lengths plus one for the comma.
                return SharedUtils.appendAll(new StringBuilder(String.valueOf(trimCommas).length() + 1 + String.valueOf(trimCommas2).length()), trimCommas, ",", trimCommas2);
        }
    }
}
