/*
 * Screen contract that is told when a rating has been submitted.
 */
package listeners;

public interface RatingView extends BaseView
{
    void ratingSubmitted();
}
