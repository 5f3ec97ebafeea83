/*
 * Checks that a string was signed with the private half of a given RSA public key. verifyPurchase
 * first rejects empty inputs, then decodes the Base64 X.509 key with decodePublicKey and checks a
 * Base64 SHA1withRSA signature over the data with verifySignature. A missing algorithm becomes a
 * RuntimeException, a malformed key becomes an IOException, and a bad signature or key gives
 * false.
 */
package nordemex.Book;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**Static helpers for verifying signed data with an RSA public key.*/
public class PurchaseVerifier {

    // Verifies that the data was signed with the private key matching the given
    // public key
    // Assumes the signature is a BASE64, SHA1withRSA
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // An empty or null argument returns false at once, so no decoding is attempted on it.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        // A malformed key is not turned into false here; the IOException from decodePublicKey
        // reaches the caller.
        PublicKey key = decodePublicKey(base64PublicKey);
        return verifySignature(key, signedData, signature);
    }

    public static PublicKey decodePublicKey(String publicKeyString) throws IOException {
        try {
            // Flag 0 is Base64.DEFAULT, and the decoded bytes must be an X.509
            // SubjectPublicKeyInfo encoding for the spec to be accepted.
            byte[] decodedKey = Base64.decode(publicKeyString,0);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A signature that is not valid Base64 gives false instead of an exception.
            signatureBytes = Base64.decode(signature,0);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // getBytes uses the platform default charset (UTF-8 on Android), so the signer must
            // have signed the same byte encoding.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            return false;
        } catch (SignatureException e) {
            return false;
        }
    }
}
