package t1;

/**
 * The base settings that ConfigSnapshot copies itself for.
 */
public interface BaseConfig {
}
