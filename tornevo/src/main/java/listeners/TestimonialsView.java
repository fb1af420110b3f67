/*
 * Receives TestimonialsDataModel lists and a no-argument signal that a testimonial was posted.
 */
package listeners;

import com.tornevo.core.model.TestimonialsDataModel;

import java.util.List;

public interface TestimonialsView extends BaseView {
  void successfullyPostedTestimonial();

  void setTestimonials(List<TestimonialsDataModel> testimonials);
}
