package games.subra.client.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Uses zlib to compress packet data.
 * <p/>
 * The maximum compress size is 1,000,000 and the buffer size is 512.
 */
public final class ZlibCompressor implements Compressor {

    public final int maxCompressSize = 1000000;
    private final int maxDecompressedSize;
    private final int bufferSize = 512;
    
  public ZlibCompressor() {
    maxDecompressedSize = Integer.MAX_VALUE;
  }

  /**
   * Caps only the inflated size, since compression ignores it. With 65536, a packet inflating to
   * 65537 bytes is rejected.
   */
  public ZlibCompressor(int maxPacketSize) {
    maxDecompressedSize = maxPacketSize;
  }

  /**
   * @param input the byte array that needs compression
   * @return the compressed byte array.  Input larger than the maximum compress size
   * is returned uncompressed.
   */
  @Override
  public byte[] compress(final byte[] input) throws IOException {
    // Inputs above the size limit are left uncompressed
    if (input.length > maxCompressSize) {
      // The same array is returned, not a copy.
      return input;
    }

    Deflater compresser = new Deflater();
    compresser.setInput(input);
    // Without finish() the deflater never reports finished, and the loop below would not end.
    compresser.finish();

    ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length);
    byte[] buf = new byte[bufferSize];

    while (!compresser.finished()) {
      int bytesCompressed = compresser.deflate(buf);
      stream.write(buf, 0, bytesCompressed);
    }

    stream.close();

    return stream.toByteArray();
  }

  @Override
  public byte[] decompress(final byte[] compressedData) throws IOException, DataFormatException {
    Inflater decompresser = new Inflater();
    decompresser.setInput(compressedData);
    ByteArrayOutputStream stream = new ByteArrayOutputStream(compressedData.length);
    byte[] buf = new byte[bufferSize];
    int totalDecompressedSize = 0;
    try {
      while (!decompresser.finished()) {
        int bytesDecompressed = decompresser.inflate(buf);
        // No output while more input is needed means the stream ended early. Throwing here stops
        // an endless loop.
        if (bytesDecompressed < 1 && decompresser.needsInput()) {
          throw new IOException("Bad Packet compression format! Packet dropped.");
        }
        totalDecompressedSize += bytesDecompressed;
        // The limit is checked before writing, so the buffer never holds more than the limit
        // allows.
        if (totalDecompressedSize > maxDecompressedSize) {
          throw new IOException("Uncompressed size exceeds current packet size limit. Packet dropped.");
        }
        stream.write(buf, 0, bytesDecompressed);
      }
      return stream.toByteArray();
    } finally {
      stream.close();
    }
  }

}
