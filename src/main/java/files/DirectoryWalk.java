package files;

import java.io.File;
import java.util.Iterator;

import kotlin.collections.AbstractIterator;
import kotlin.io.FilesKt;

/**
 * A walk over a directory tree, top-down: each directory before what it holds, the root first.
 */
public final class DirectoryWalk {
    public final File root;

    public DirectoryWalk(File root) {
        this.root = root;
    }

    public final class WalkIterator extends AbstractIterator<File> {
        private final Iterator<File> files = FilesKt.walkTopDown(root).iterator();

        @Override
        protected void computeNext() {
            if (files.hasNext()) {
                setNext(files.next());
            } else {
                done();
            }
        }
    }
}
