/*
 * Wraps a NamedEntry.Node by reference through the from factory; no copy is made.
 */
package tree;

/** A node wrapped for reading. */
public final class IndexedEntry {
    public final NamedEntry.Node node;

    private IndexedEntry(NamedEntry.Node node) {
        this.node = node;
    }

    public static IndexedEntry from(NamedEntry.Node node) {
        return new IndexedEntry(node);
    }
}
