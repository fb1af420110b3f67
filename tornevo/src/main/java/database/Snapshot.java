/*
 * A Snapshot hands out its children as a Children pair whose parent points back to it. Its
 * Reference steps down by child name, each child call returning another Reference.
 */
package database;

import java.util.Iterator;

/** A realtime-database snapshot: its children, read in turn, and the reference it was read at. */
public interface Snapshot {
    Children children();

    Reference getReference();

    interface Reference {
        Reference child(String name);
    }

    /** The children of a snapshot: their iterator (of tree.NamedEntry) and the snapshot they belong to. */
    final class Children {
        /**
         * Typed Iterator<?>, so each element must be cast by the reader.
         */
        public final Iterator<?> iterator;
        public final Snapshot parent;

        public Children(Iterator<?> iterator, Snapshot parent) {
            this.iterator = iterator;
            this.parent = parent;
        }
    }
}
