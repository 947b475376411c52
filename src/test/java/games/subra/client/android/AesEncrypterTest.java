/*
 * Checks that AesEncrypter round-trips bytes with the key a session supplies, fails with a
 * different key and rejects a session that has no key.
 */
package games.subra.client.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.smartfoxserver.bitswarm.sessions.ISession;
import com.smartfoxserver.v2.protocol.binary.CryptoKey;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class AesEncrypterTest {
    /**
     * ISession is implemented by a lambda that returns the given key, so a test needs no live
     * session.
     */
    private static ISession session(CryptoKey key) {
        return () -> key;
    }

    @Test
    public void encryptsAndDecryptsWithTheSessionKey() throws Exception {
        byte[] iv = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] secret = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
        ISession s = session(new CryptoKey(iv, secret));
        byte[] plain = "twenty bytes of text".getBytes(StandardCharsets.US_ASCII);
        AesEncrypter aes = new AesEncrypter();

        byte[] sealed = aes.encrypt(s, plain);
        // The 20 plaintext bytes pad to two 16-byte AES blocks. No IV is prepended, since the IV
        // comes from the session key.
        assertEquals(32, sealed.length);
        assertFalse(Arrays.equals(Arrays.copyOf(sealed, plain.length), plain));
        assertArrayEquals(plain, aes.decrypt(s, sealed));
        try {
            aes.decrypt(session(new CryptoKey(iv, "another key 16by".getBytes(StandardCharsets.US_ASCII))), sealed);
            fail("a foreign key must not decrypt");
        } catch (Exception expected) {
            // Decrypting with the wrong secret shows up as a padding failure on the last block.
            assertEquals(javax.crypto.BadPaddingException.class, expected.getClass());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void refusesASessionWithoutKey() throws Exception {
        // A null key must raise IllegalStateException.
        new AesEncrypter().encrypt(session(null), new byte[] {1, 2, 3});
    }
}
