/*
 * Verifies a signed purchase string against a fixed base64 X.509 RSA public key. verifyPurchase
 * refuses missing input up front. Otherwise generatePublicKey turns the key string into a
 * PublicKey, and verify checks the base64 signature over the data's bytes with SHA1withRSA. A
 * badly encoded signature or a rejected key or signature yields false, a malformed key yields an
 * IOException, and a missing algorithm yields a RuntimeException.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a Play purchase: the purchase JSON must carry a SHA1withRSA signature made with the app's
 * Play public key (base64 X.509). The key is not part of these sources, so every purchase is
 * refused until the app's own key is filled in below.
 */
public final class SignatureVerifier {
    private static final String BASE64_ENCODED_PUBLIC_KEY = "";

    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        // An empty data, key or signature string returns false before any decoding is done;
        // TextUtils.isEmpty treats null as empty as well.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE64_ENCODED_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        return verify(generatePublicKey(BASE64_ENCODED_PUBLIC_KEY), signedData, signature);
    }

    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            // Both a bad key spec and the IllegalArgumentException that Base64 throws on malformed
            // input become an IOException for the caller of verifyPurchase.
            throw new IOException("Invalid key specification: " + e);
        }
    }

    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // getBytes uses the default charset, which is UTF-8 on Android.
            signatureAlgorithm.update(signedData.getBytes());
            return signatureAlgorithm.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            return false;
        }
    }
}
