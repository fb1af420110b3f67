package payments;

/**
 * The view of the home's first folder filter; the home fragments implement it (its courses come
 * through listeners.FolderCoursesView#setFolderFilterOneCourses).
 */
public interface FolderFilterOneView {
}
