/*
 * Screen contract for item clicks and for adding or removing bookmarks.
 */
package listeners;

public interface BookmarkView extends BaseView {
    void onItemClick(String clickType);
    void onBookmarkClick(String bookmarkModel, String clickType, String clickId, boolean toRemove);
}
