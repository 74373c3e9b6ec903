package honeywell;

import java.util.concurrent.Callable;

/**
 * Placeholder callable for tasks whose result is always set directly.
 */
 public final class NeverCalledCallable implements Callable {
   @Override
    public final Object call() {
        // Reached only if a task using it is run instead of completed with set.
        throw new IllegalStateException("this should never be called");
    }
}
