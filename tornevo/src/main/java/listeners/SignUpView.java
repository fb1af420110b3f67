/*
 * Sign-up screen contract: a success call with the registered model, or an error message.
 */
package listeners;

import com.tornevo.core.model.SignUpModel;

public interface SignUpView extends BaseView {

    void userRegisteredSuccessfully(SignUpModel signUpModel);

    void signUpError(String error);

}
