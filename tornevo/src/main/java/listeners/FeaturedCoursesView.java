package listeners;

import java.util.List;

/**
 * View receiving featured normal courses as a raw, untyped list.
 */
public interface FeaturedCoursesView extends BaseView {
  void setFeaturedNormalCourses(List courses);
}
