package b2;

/**
 * The mapper's features.
 */
public final class FeatureSet {
    /**
     * The features' default states; ConfigSnapshot only holds them.
     */
    public interface Defaults {
    }
}
