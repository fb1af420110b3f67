package courses

import android.content.Context
import co.valmera.app.data.model.videostore.course.CourseBaseModel

/** The course cards of a listing the org lets its users search. */
class SearchCourseAdapter(context: Context, courses: ArrayList<CourseBaseModel>, listener: CourseClickListener) :
    CourseAdapter(context, courses, listener)
