package games.subra.client.android;

import java.io.IOException;
import java.util.zip.DataFormatException;

/**
 * Compresses and decompresses bytes of packet data.
 */
public interface Compressor {

  /**
   * Compresses the given input data.
   *
   * @param input The uncompressed byte array to compress.
   * @return      The compressed data.
   * @throws IOException When a compression error occurs.
   */
  public byte[] compress(final byte[] input) throws IOException;

  /**
   * Decompresses the given data.
   * 
   * @param compressed The compressed data.
   * @return The uncompressed data.
   * @throws IOException When the data cannot be decompressed.
   * @throws DataFormatException When the compressed data is malformed.
   */
  public byte[] decompress(final byte[] compressed) throws IOException, DataFormatException;
  
}
