package s5;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;

/** What every screen offers its presenter. */
public interface MvpView {
    void showProgress();

    void hideProgress();

    void showErrorRes(@StringRes int messageId);

    void showError(String message);

    void showMessageSnackbar(String message);

    void showToastRes(@StringRes int messageId);

    void showToast(String message);

    void showMessageRes(int resourceId);

    boolean isInternetAvailable();

    Context getAppContext();

    void navigateToLogin();

    void navigateToLoginWithMessage(String message);

    void clearSession();

    void cancelNotifications();

    void onFeeSettingsLoaded(FeeSettingsModel feeSettingsModel);

    void onLoadStarted2();

    void onSessionExpired();

    void openLeadLink(CreateLeadResponse leadResponse);

    void onRetryRequired();

    Integer getAppTheme();

    void showCustomDialog(Bundle bundle, String action, String title);
}
