/*
 * Screen contract that receives a like or dislike state as a string.
 */
package listeners;

public interface LikeDislikeView extends BaseView
{
    void setLikeDislike(String likeDislike);
}
