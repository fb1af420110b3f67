/*
 * Screen contract that receives a FirebaseModelResponce, a live status message and a list of
 * quality options.
 */
package listeners;

import com.tornevo.core.model.FirebaseModelResponce;
import com.tornevo.core.model.QualityModel;

import java.util.List;

public interface FirebaseView extends BaseView
{
    void setFirebase(FirebaseModelResponce responce);
    void isLive(String message);
    void setQuality(List<QualityModel> list);
}
