package models

/** One course on the offline downloads screen, with how many of its contents are downloaded. */
data class CourseFolder(val courseId: String, val courseName: String?, var downloadCount: Int = 0)
