/*
 * Checked exception that carries a message and a wrapped cause.
 */
package codec;

public final class CodecException extends Exception {
  public CodecException(String message, Throwable cause) {
    super(message, cause);
  }
}
