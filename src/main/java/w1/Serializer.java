package w1;

/**
 * Writes a value; HandlerSet only holds it.
 */
public interface Serializer {
}
