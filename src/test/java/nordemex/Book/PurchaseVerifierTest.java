/*
 * Checks PurchaseVerifier.verifyPurchase against a fresh 2048-bit RSA key pair. A Base64
 * SHA1withRSA signature over the exact data string must pass. Changed data, a right-sized but
 * wrong signature, and an empty signature must each fail. A key that is not an encoded RSA public
 * key must throw IOException.
 */
package nordemex.Book;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

public class PurchaseVerifierTest extends AppTest {

    @Test
    public void acceptsOnlyDataSignedWithThePrivateHalf() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // getEncoded on an RSA public key gives X.509 SubjectPublicKeyInfo bytes, and their Base64
        // text is the key form the verifier takes.
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        String data = "{\"productId\":\"full_book\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.getEncoder().encodeToString(signer.sign());

        assertTrue(PurchaseVerifier.verifyPurchase(publicKey, data, signature));
        // replace('0','1') turns purchaseState 0 into 1, so the data no longer matches the
        // signature.
        assertFalse(PurchaseVerifier.verifyPurchase(publicKey, data.replace('0', '1'), signature));
        // A 2048-bit key gives 256-byte signatures, so this signature has the right length but the
        // wrong content.
        assertFalse(PurchaseVerifier.verifyPurchase(publicKey, data, Base64.getEncoder().encodeToString(new byte[256])));
        assertFalse(PurchaseVerifier.verifyPurchase(publicKey, data, ""));
    }

    @Test
    public void rejectsAKeyThatIsNoRsaPublicKey() {
        String notAKey = Base64.getEncoder().encodeToString("not a key".getBytes());
        assertThrows(IOException.class, () -> PurchaseVerifier.verifyPurchase(notAKey, "data", "c2ln"));
    }
}
