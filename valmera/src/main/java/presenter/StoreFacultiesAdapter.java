package presenter;

/** The enquiry form as its presenter (Presenter) sees it. */
public interface StoreFacultiesAdapter {
}
