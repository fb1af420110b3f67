/*
 * A plain holder of one untyped owner reference; nothing checks that it is a Context.
 */
package views;

/**
 * The empty-state binding as DialogClickListener (index 1) reads it: its owner, the Context from
 * which the dialog's button opens the settings screen.
 */
public final class EmptyStateBinding {
    public final Object owner;

    public EmptyStateBinding(Object owner) {
        this.owner = owner;
    }
}
