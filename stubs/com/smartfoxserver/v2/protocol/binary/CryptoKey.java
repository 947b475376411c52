// Stand-in for the SmartFoxServer session key, which no registry serves: an AES key and its IV.
package com.smartfoxserver.v2.protocol.binary;

public class CryptoKey {
    private final byte[] initVector;
    private final byte[] secretKey;

    public CryptoKey(byte[] initVector, byte[] secretKey) {
        this.initVector = initVector;
        this.secretKey = secretKey;
    }

    public byte[] getInitVector() {
        return initVector;
    }

    public byte[] getSecretKey() {
        return secretKey;
    }
}
