/*
 * Pairs a name, wrapped in Key, with a tree Node whose getValue returns plain data.
 */
package tree;

/** A child of a snapshot: its key and its node. */
public final class NamedEntry {
    public final Key key;
    public final Node node;

    public NamedEntry(String name, Node node) {
        // A new Key is built per entry, so two entries of one name hold distinct Key objects.
        this.key = new Key(name);
        this.node = node;
    }

    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }

    /** A node of the tree holding a plain value (a map, list, string or number). */
    public interface Node {
        Object getValue();
    }
}
