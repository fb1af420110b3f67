/*
 * Has no fields or methods beyond the no-argument constructor, so creating one has no effect.
 */
package linkpreview;

/**
 * The chat window's loader of link previews. The chat window's adapter makes one and asks nothing of it: the
 * link cards it shows come with the message (title, description, image), so this holds no work.
 */
public class LinkPreviewLoader {
    public LinkPreviewLoader() {
    }
}
