/*
 * Immutable holder of a status code, session token, UI mode and a nullable interaction flag,
 * exposed to zzguk callers through a() to d(). equals and hashCode both use these four values, and
 * the token or the flag may be null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;

public final class OverlayDisplayState extends zzguk {
    public final int statusCode;
    public final String sessionToken;
    public final int uiMode;
    public final Boolean userInteracted;

    public OverlayDisplayState(int statusCode, String sessionToken, int uiMode, Boolean userInteracted) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
        this.uiMode = uiMode;
        this.userInteracted = userInteracted;
    }

    @Override
    public final int a() {
        return this.statusCode;
    }

    @Override
    public final String b() {
        return this.sessionToken;
    }

    @Override
    public final int c() {
        return this.uiMode;
    }

    @Override
    public final Boolean d() {
        return this.userInteracted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzguk)) {
            return false;
        }
        zzguk other = (zzguk) obj;
        if (this.statusCode != other.a()) {
            return false;
        }
        String token = this.sessionToken;
        // A null token or a null flag matches only null; otherwise String.equals and
        // Boolean.equals decide.
        if (token == null) {
            if (other.b() != null) {
                return false;
            }
        } else if (!token.equals(other.b())) {
            return false;
        }
        if (this.uiMode != other.c()) {
            return false;
        }
        Boolean interacted = this.userInteracted;
        if (interacted == null) {
            if (other.d() != null) {
                return false;
            }
        } else if (!interacted.equals(other.d())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int tokenHash;
        int hashCode = this.statusCode ^ 1000003;
        String token = this.sessionToken;
        int interactedHash = 0;
        if (token == null) {
            tokenHash = 0;
        } else {
            tokenHash = token.hashCode();
        }
        int partial = (((hashCode * 1000003) ^ tokenHash) * 1000003) ^ this.uiMode;
        Boolean interacted = this.userInteracted;
        if (interacted != null) {
            interactedHash = interacted.hashCode();
        }
        return (partial * 1000003) ^ interactedHash;
    }

    @Override
    public final String toString() {
        int status = this.statusCode;
        String token = this.sessionToken;
        int mode = this.uiMode;
        Boolean interacted = this.userInteracted;
        StringBuilder sb = new StringBuilder();
        sb.append("OverlayDisplayState{statusCode=");
        sb.append(status);
        sb.append(", sessionToken=");
        sb.append(token);
        sb.append(", uiMode=");
        sb.append(mode);
        sb.append(", userInteracted=");
        sb.append(interacted);
        sb.append("}");
        return sb.toString();
    }
}
