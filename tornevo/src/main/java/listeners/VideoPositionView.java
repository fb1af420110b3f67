/*
 * Callback, not a BaseView, that receives an integer video position.
 */
package listeners;

public interface VideoPositionView
{
    void setVideoPosition(int position);
}
