/*
 * Encrypts and decrypts packet bytes for a SmartFoxServer bitswarm session using AES in CBC mode
 * with PKCS5 padding. Both public methods delegate to one private routine, which takes the key and
 * initialization vector from the session's CryptoKey, builds a new Cipher on each call and runs
 * doFinal over the whole array. Any exception, checked or not, is rethrown without wrapping.
 */
package games.subra.client.android;

import com.smartfoxserver.bitswarm.io.IPacketEncrypter;
import com.smartfoxserver.bitswarm.sessions.ISession;
import com.smartfoxserver.v2.protocol.binary.CryptoKey;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uses AES encryption to encrypt packet data.
 */
public final class AesEncrypter implements IPacketEncrypter {

  private final String algorithm = "AES";
  private final String transformation = "AES/CBC/PKCS5PADDING";

  public AesEncrypter() {
    
  }

  @Override
  public byte[] encrypt(ISession session, byte[] bytes) {
    return process(Cipher.ENCRYPT_MODE, session, bytes);
  }

  @Override
  public byte[] decrypt(ISession session, byte[] bytes) {
    return process(Cipher.DECRYPT_MODE, session, bytes);
  }

  private byte[] process(final int opmode, final ISession session, final byte[] bytes) {
    // The cast assumes the session holds a CryptoKey; a session with none fails at once with
    // IllegalStateException, before any cipher work.
    final CryptoKey cryptoKey = (CryptoKey) session.getCryptoKey();

    if (cryptoKey == null) {
      throw new IllegalStateException("Session does not support encryption: " + session);
    }

    final IvParameterSpec initVector = new IvParameterSpec(cryptoKey.getInitVector());
    final SecretKeySpec skeySpec = new SecretKeySpec(cryptoKey.getSecretKey(), algorithm);

    Cipher cipher;
    try {
      cipher = Cipher.getInstance(transformation);
      cipher.init(opmode, skeySpec, initVector);
      return cipher.doFinal(bytes);
    } catch (Exception e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows the exception unchanged, also when it is checked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
