// Stand-in for the SmartFoxServer session interface, which no registry serves; only the member that
// AesEncrypter calls.
package com.smartfoxserver.bitswarm.sessions;

public interface ISession {
    /** The session's key, a CryptoKey, or null when the session is not encrypted. */
    Object getCryptoKey();
}
