/*
 * Adapts one ad object into a ValueMapper: apply hands its argument, together with the stored ad,
 * to one of twelve static methods of the ad class, chosen by the kind byte fixed at construction.
 */
package unnamed;

import org.json.JSONArray;

public final class AdFunction implements ValueMapper {

    /**
     * Selects the target in apply: 0 to 10 each map to one method, and any other value falls to
     * P1.
     */
    public final byte kind;
    public final com.applovin.impl.sdk.ad.b ad;

    public AdFunction(com.applovin.impl.sdk.ad.b adInstance, byte kind) {
        this.kind = kind;
        this.ad = adInstance;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 8 casts the argument to JSONArray and every other kind casts it to p5, so an
        // argument of the wrong class throws ClassCastException.
        byte b = this.kind;
        com.applovin.impl.sdk.ad.b adInstance = this.ad;
        switch (b) {
            case 0:
                return com.applovin.impl.sdk.ad.b.W1(adInstance, (com.applovin.impl.p5) obj);
            case 1:
                return com.applovin.impl.sdk.ad.b.Q1(adInstance, (com.applovin.impl.p5) obj);
            case 2:
                return com.applovin.impl.sdk.ad.b.U1(adInstance, (com.applovin.impl.p5) obj);
            case 3:
                return com.applovin.impl.sdk.ad.b.K1(adInstance, (com.applovin.impl.p5) obj);
            case 4:
                return com.applovin.impl.sdk.ad.b.Y1(adInstance, (com.applovin.impl.p5) obj);
            case 5:
                return com.applovin.impl.sdk.ad.b.I1(adInstance, (com.applovin.impl.p5) obj);
            case 6:
                return com.applovin.impl.sdk.ad.b.S1(adInstance, (com.applovin.impl.p5) obj);
            case 7:
                return com.applovin.impl.sdk.ad.b.L1(adInstance, (com.applovin.impl.p5) obj);
            case 8:
                return com.applovin.impl.sdk.ad.b.T1(adInstance, (JSONArray) obj);
            case 9:
                return com.applovin.impl.sdk.ad.b.R1(adInstance, (com.applovin.impl.p5) obj);
            case 10:
                return com.applovin.impl.sdk.ad.b.O1(adInstance, (com.applovin.impl.p5) obj);
            default:
                return com.applovin.impl.sdk.ad.b.P1(adInstance, (com.applovin.impl.p5) obj);
        }
    }
}
