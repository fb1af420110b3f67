/*
 * Callbacks the announcement presenter makes once a notice has been deleted or edited.
 */
package announcement;

import s5.MvpView;

/** The announcement preview: told when its notice was deleted or edited on the server. */
public interface AnnouncementView extends MvpView {
    void onNoticeDeleted();

    void onNoticeEdited(String editedNotice);
}
