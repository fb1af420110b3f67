/*
 * Screen contract with a single call to set up its slider.
 */
package listeners;

public interface SliderView3 extends BaseView
{
    void setSlider();
}
