/*
 * Wraps a single MessageEvent in a final field set only by the constructor.
 */
package messaging2;

public final class MessageEnvelope {

  public final MessageEvent data;

  public MessageEnvelope(MessageEvent data) {
    this.data = data;
  }
}
