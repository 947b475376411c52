/*
 * Pairs a header fixed at construction with a body set later; toString joins the two with no
 * separator and throws if the body is still null.
 */
package games.subra.client.android;

/**
 * Wraps a {@link Header} and a body object.
 */
public class Envelope {

  private Header header;
  private Object body;

  public Envelope(Header header) {
    this.header = header;
  }

  public Header getHeader() {
    return header;
  }

  public Object getBody() {
    return body;
  }

  public void setBody(Object body) {
    this.body = body;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(header.toString());
    builder.append(body.toString());
    return builder.toString();
  }

}
