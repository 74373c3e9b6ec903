package w1;

/**
 * Reads a value; HandlerSet only holds it.
 */
public interface Deserializer {
}
