package e2;

/**
 * Attributes shared by one context; ConfigSnapshot only holds them.
 */
public interface ContextAttributes {
}
