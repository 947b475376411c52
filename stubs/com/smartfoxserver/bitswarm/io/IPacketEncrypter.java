// Stand-in for the SmartFoxServer packet-encrypter interface, which no registry serves; written from
// its one implementer, AesEncrypter.
package com.smartfoxserver.bitswarm.io;

import com.smartfoxserver.bitswarm.sessions.ISession;

public interface IPacketEncrypter {
    byte[] encrypt(ISession session, byte[] bytes) throws Exception;

    byte[] decrypt(ISession session, byte[] bytes) throws Exception;
}
