/*
 * Screen contract that looks up video details by several ids, answers through a
 * VideoDetailsCallback, and updates a video view.
 */
package listeners;

public interface VideoDetailsView extends BaseView
{
    void getVideoDetailsById(VideoDetailsCallback videoDetailsCallback, String id, String courseId, String subjectId, String contentType);
    void updateVideoView(String type, int id);
}
