/*
 * Screens implement the abstract members; each default method forwards to one of them with its
 * arguments unchanged, so a screen overrides a default only to change that mapping, and getOrgId
 * alone reads the app's configuration instead of the screen.
 */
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

    // The names BasePresenter calls its view by, each the screen's own member above.
    default void showLoading() { showProgress(); }

    default void hideLoading() { hideProgress(); }

    /**
     * Overloads showToast(String): a String goes to the screen's showToast, an int string resource
     * to showToastRes.
     */
    default void showToast(@StringRes int messageId) { showToastRes(messageId); }

    default void showErrorMessage(@StringRes int messageId) { showErrorRes(messageId); }

    default void showErrorMessage(String message) { showError(message); }

    /**
     * The fee-settings trio maps start, result and failure onto onLoadStarted2,
     * onFeeSettingsLoaded and onRetryRequired.
     */
    default void onFeeSettingsFetched() { onLoadStarted2(); }

    default void showFeeSettings(FeeSettingsModel feeSettingsModel) { onFeeSettingsLoaded(feeSettingsModel); }

    default void onFeeSettingsFailed() { onRetryRequired(); }

    default void showCreateLeadResult(CreateLeadResponse leadResponse) { openLeadLink(leadResponse); }

    /**
     * apiTag arrives as showCustomDialog's action and errorState as its title.
     */
    default void showRetryError(Bundle bundle, String apiTag, String errorState) { showCustomDialog(bundle, apiTag, errorState); }

    default void onSessionCleared() { clearSession(); }

    /**
     * Only cancels notifications; clearing the session is left to onSessionCleared.
     */
    default void onLogoutComplete() { cancelNotifications(); }

    /** Org details were saved; a screen that shows them overrides this. */
    default void showOrgDetails() { }

    default Context getContext() { return getAppContext(); }

    /**
     * Reads the app-wide AppConfig singleton, so every screen answers the same id.
     */
    default String getOrgId() { return config.AppConfig.INSTANCE.getOrgId(); }
}
