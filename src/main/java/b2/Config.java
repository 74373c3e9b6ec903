package b2;

/**
 * The mapper's configuration; ConfigSnapshot only holds it.
 */
public interface Config {
}
