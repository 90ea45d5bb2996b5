/*
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
package util.error;

public final class ConfigException extends Exception {
  public ConfigException(String detailMessage) {
    super(detailMessage);
  }

  public ConfigException(String detailMessage, Exception exception) {
    super(detailMessage, exception);
  }
}
