/*
 * Receives each fetched page, but only when the response carries counselling data.
 */
package counsellingmvp;

import co.valmera.app.data.model.counselling.CounsellingModel;

/** The counselling screen, as its presenter reports to it. */
public interface CounsellingMvpView {
    void showCounsellingData(CounsellingModel counsellingModel);
}
