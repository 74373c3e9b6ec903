package w1;

/**
 * Reads a map key; HandlerSet only holds it.
 */
public interface KeyDeserializer {
}
