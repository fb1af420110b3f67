package listeners;

/** The view type ProgressView2 builds on. */
public interface IndexedClickListener2 {
}
