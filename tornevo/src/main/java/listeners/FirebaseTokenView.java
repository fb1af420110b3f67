/*
 * Hands one FirebaseTokenResponce result to the implementing view.
 */
package listeners;

import com.tornevo.core.model.FirebaseTokenResponce;

public interface FirebaseTokenView extends BaseView {
  void setFirebaseToken(FirebaseTokenResponce firebaseTokenResponce);
}
