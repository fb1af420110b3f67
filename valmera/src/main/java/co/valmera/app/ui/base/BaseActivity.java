/*
 * A common base for the app's screens. It applies the stored locale, wires dependency injection
 * and turns application-wide bus events into dialogs, snackbars, toasts, navigation and permission
 * flows. onCreate builds the activity component, subscribes to the logout bus for the whole life
 * of the activity, runs the emulator and root check and the device attestation observer, and
 * registers a download-complete receiver; onDestroy releases all three. The deeplink and action
 * bus subscriptions are taken in onResume and disposed in onPause, so only the resumed screen
 * reacts to them. Permission requests first show an explanatory dialog, then ask through
 * PermissionManager, and report the outcome as a PermissionUseCase or through overridable
 * callbacks.
 */
package co.valmera.app.ui.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import config.AppConfig;
import co.valmera.app.ui.common.settings.SettingsActivity;

import butterknife.Unbinder;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.Permissions;
import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.safetynet.DeviceAttestationData;
import co.valmera.app.ui.base.events.bus.actions.CancelNotificationsEvent;
import co.valmera.app.ui.base.events.bus.actions.ClearSessionEvent;
import co.valmera.app.ui.base.events.bus.actions.FeeSettingsEvent;
import co.valmera.app.ui.base.events.bus.actions.GlobalSocketAction;
import co.valmera.app.ui.base.events.bus.actions.NavigateToLoginEvent;
import co.valmera.app.ui.base.events.bus.actions.NavigateToLoginWithMessageEvent;
import co.valmera.app.ui.base.events.bus.actions.OpenLeadLinkEvent;
import co.valmera.app.ui.base.events.bus.actions.ProgressEvent;
import co.valmera.app.ui.base.events.bus.actions.RetryEvent;
import co.valmera.app.ui.base.events.bus.actions.SaveBlockedPackagesEvent;
import co.valmera.app.ui.base.events.bus.actions.SaveCmsPackagesEvent;
import co.valmera.app.ui.base.events.bus.actions.SessionExpiredEvent;
import co.valmera.app.ui.base.events.bus.actions.ShowCustomDialogEvent;
import co.valmera.app.ui.base.events.bus.actions.ShowErrorEvent;
import co.valmera.app.ui.base.events.bus.actions.ShowMessageSnackbarEvent;
import co.valmera.app.ui.base.events.bus.actions.ShowToastEvent;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import d9.ViewUtils;

import f5.ActivityComponent;
import f5.ActivityComponentBuilder;

import g5.ActivityModule;
import g9.PermissionsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kt.OsVersionChecks;

import lg.ActivityPayFeeBinding;
import lg.AppLogger;
import lg.LocaleConfig;
import lg.LocalePreferences;
import lg.Logger;
import lg.NetworkUtils;
import lg.PermissionUseCase;

import m4.DeeplinkEvent;
import m4.UnauthorizedEvent;

import repository.ApiRepository;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

import s5.MvpView;
import s5.ViewModelFactory;

import sg.PreferenceHelper;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/**
 * Subclasses inherit the MvpView helpers and override the empty hooks (onDownloadComplete,
 * onFeeSettingsLoaded, onSessionExpired, onRetryRequired, onGlobalSocketEvent, showCustomDialog
 * and the permission callbacks) to react to what this class receives and dispatches.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {
    /**
     * Filled by component.inject in onCreate and null before that. It supplies the access and API
     * tokens, the saved-permissions map and the deeplink call.
     */
    @Inject
    public ApiRepository dataManager;
    /**
     * Provides the io and ui schedulers that processDeeplink uses to run its request off the main
     * thread and deliver the result back on it.
     */
    @Inject
    public PreferenceHelper schedulerProvider;
    /**
     * Exposed unchanged through getViewModelFactory for subclasses that build view models.
     */
    @Inject
    public ViewModelFactory appMessenger;
    /**
     * Held from onCreate to onDestroy, while the next three subscriptions are recreated on every
     * resume and disposed on every pause.
     */
    public Disposable logoutSubscription;
    public Disposable deeplinkSubscription;
    public Disposable deeplinkApiSubscription;
    public Disposable actionSubscription;
    /**
     * Kept so showProgress can cancel the previous dialog before creating a new one. loadingDialog
     * is a separate slot with its own show and dismiss pair, so hideProgress never closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Built lazily on first use and then reused. devSettingsDialog follows the same pattern.
     */
    public AlertDialog castDialog;
    public AlertDialog devSettingsDialog;
    public ProgressDialog loadingDialog;
    /**
     * The last snackbar shown through showSnackbar or showSnackbarWithAction. Each new one
     * dismisses it first, so these indefinite snackbars replace each other instead of stacking.
     */
    public Snackbar snackbar;
    public ActivityComponent component;
    public Unbinder unbinder;
    /**
     * disableTouch and enableTouch act on this group. onCreate points it at the content frame, and
     * a subclass may narrow it with setParentView.
     */
    public ViewGroup parentView;
    /**
     * Set when an UnauthorizedEvent starts the logout screen and never cleared here, so each
     * instance starts that screen at most once.
     */
    public boolean logoutInProgress = false;
    /**
     * Restored from saved state in onCreate and passed to every PermissionsDialog to decide
     * whether it can be cancelled.
     */
    public Boolean permissionDialogCancelable = true;
    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    public BroadcastReceiver downloadReceiver;

    static {
        // Runs once when the class loads, before any subclass inflates layouts, so vector
        // drawables resolve through compat resource loading on every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The language and country come from stored preferences. They are turned into an override
        // configuration before super.attachBaseContext, because an override configuration has to
        // be in place before the activity's resources are first read.
        LocalePreferences localePreferences = new LocalePreferences(newBase);
        String localeLanguage = localePreferences.getLanguage();
        String localeCountry = localePreferences.getCountry();
        final Configuration overrideConfiguration = LocaleConfig.INSTANCE.createConfiguration(localeLanguage, localeCountry);
        applyOverrideConfiguration(overrideConfiguration);

        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getBoolean returns false when the key is absent, so a restored state without this
        // key makes permission dialogs non-cancelable.
        if (savedInstanceState != null)
            permissionDialogCancelable = savedInstanceState.getBoolean("IS_PERMISSION_DIALOG_CANCELABLE");
        // The activity module is chained onto the application-wide component. inject must run
        // right after build, because the helpers below read the @Inject fields.
        component = ActivityComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                .build();

        component.inject(this);
        // On Lollipop and later the activity draws its own status bar background, with
        // translucency cleared and the color set from colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Points parentView at the window's content frame, so touch toggling covers the whole
        // screen unless a subclass calls setParentView.
        setParentView((ViewGroup) getContentView());
        // Subscribed for the whole lifetime of the activity rather than only while resumed, so
        // screens further down the back stack also receive UnauthorizedEvent; logoutInProgress
        // stops repeats within one instance.
        logoutSubscription = ((ValmeraApplication) getApplicationContext()).getLogoutBus().toObservable()
                .subscribe(this::handleAuthEvent, BaseActivity::logThrowable);

        // When the device check fails, a non-cancelable warning is shown whose only button
        // finishes the activity. The rest of onCreate still runs underneath it.
        if (isDeviceUnsafe()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.this_app_dont_work_on_emulator_rootes_device)
                    .setCancelable(false)
                    .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
        }
        // Starts observing attestation data; the observer is tied to this activity's lifecycle.
        checkDeviceAttestation();

        // Captured as final so the anonymous receiver can query the download manager when a
        // broadcast arrives.
        final DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the default returned when the broadcast carries no download id; such
                // broadcasts are ignored.
                final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == -1L) return;
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                // No row for the id, or any status other than successful (such as paused or
                // running), is reported to onDownloadComplete as STATUS_FAILED with a null path
                // and null uri.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String downloadLocalUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        try {
                            File file = new File(Uri.parse(downloadLocalUri).getPath());
                            onDownloadComplete(downloadId, status, file.getAbsolutePath(), Uri.parse(downloadLocalUri));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        onDownloadComplete(downloadId, DownloadManager.STATUS_FAILED, null, null);
                } else
                    onDownloadComplete(downloadId, DownloadManager.STATUS_FAILED, null, null);
            }
        };
        // A registration failure is printed and swallowed, so the activity keeps working without
        // download callbacks.
        try {
            registerReceiver(downloadReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook. It receives every download-complete broadcast the system sends while this
     * activity is registered, not only downloads this screen started, so overrides should compare
     * downloadId with their own. It runs on the main thread, as receivers registered without a
     * handler do.
     */
    public void onDownloadComplete(Long downloadId, int status, String path, Uri uri) {

    }

    @Override
    public void onDestroy() {
        // Views are unbound, the logout subscription is disposed and the receiver is unregistered
        // before super.onDestroy. Unregistering sits in a try block because it throws
        // IllegalArgumentException when the receiver was never registered.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (logoutSubscription != null && !logoutSubscription.isDisposed()) {
            logoutSubscription.dispose();
        }
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to PermissionManager, which invokes the handleResult callbacks
        // set up in requestPermissions and requestPermissionsDeprecated. Without this call those
        // callbacks never fire.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showProgress() {
        // Cancels any dialog already showing before creating the new one, so repeated calls leave
        // one dialog on screen.
        hideProgress();
        progressDialog = Logger.showProgressDialog(this);
    }

    public void showProgressDialog() {
        // Same pattern for the loading dialog, which only dismissProgress closes.
        dismissProgress();
        loadingDialog = Logger.showLoadingDialog(this);
    }

    @Override
    public void showErrorRes(@StringRes int messageId) {
        showError(getString(messageId));
    }

    @Override
    public void showError(String message) {
        // A null message falls back to the default API error text. An empty string is shown as it
        // is.
        if (message != null)
            showSnackbar(message, true);
        else
            showSnackbar(getString(R.string.api_default_error), true);
    }

    public void showSnackbarRes(@StringRes int messageId, boolean actionEnabled) {
        showSnackbar(getString(messageId), actionEnabled);
    }

    public void showSnackbar(String message, boolean actionEnabled) {
        dismissSnackbar();
        // Anchored to the content frame with indefinite length. Without the action there is no
        // button, so it stays until another snackbar replaces it or dismissSnackbar runs.
        snackbar = Snackbar.make(getContentView(), message, Snackbar.LENGTH_INDEFINITE);

        if (actionEnabled)
            snackbar.setAction(R.string.dismiss, this::onSnackbarDismiss);

        snackbar.show();
    }


    @Override
    public void showMessageSnackbar(String message) {
        // Goes through Logger and does not touch the snackbar field, so dismissSnackbar cannot
        // close it.
        Logger.showSnackbar(this, getContentView(), message);
    }

    @Override
    public void showToastRes(@StringRes int messageId) {
        showToast(getString(messageId));
    }

    @Override
    public void showToast(String message) {
        Logger.showToast(this, message);
    }

    @Override
    public void showMessageRes(int resourceId) {
        showMessageSnackbar(getString(resourceId));
    }

    @Override
    public void hideProgress() {
        // cancel closes the dialog and also fires its cancel listener, which a plain dismiss would
        // not.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Reports only progressDialog; a showing loadingDialog still returns false.
     */
    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public boolean isInternetAvailable() {
        // Checks connectivity through the application context, so the answer does not depend on
        // this activity being attached.
        return NetworkUtils.isNetworkAvailable(getApplicationContext());
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    public Application getBaseApplication() {
        return getApplication();
    }

    public void hideKeyboard() {
        // A window token is needed to hide the keyboard. With no focused view the call does
        // nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT lets the system decline to show the keyboard when the user has not
            // asked for input explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showCastDialog() {
        // The cast warning is non-cancelable, and its button finishes the activity.
        // dismissCastDialog closes it without finishing.
        if (castDialog == null) {
            castDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.label_cast_dialog)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create();
        }

        if (!castDialog.isShowing()) castDialog.show();
    }

    public void dismissCastDialog() {
        if (castDialog != null && castDialog.isShowing()) castDialog.dismiss();
    }

    public void showDevSettingsDialog() {
        if (devSettingsDialog == null) {
            devSettingsDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.label_content_dialog)
                    .setPositiveButton(R.string.go_to_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Opens developer options and finishes this activity. If no
                                // activity handles that settings action, a toast asks the user to
                                // turn debugging off; this activity stays open and the dialog
                                // closes on the button press.
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                                finish();
                            } catch (android.content.ActivityNotFoundException e) {
                                showToastRes(R.string.goto_dev_settings_turn_debugging_off);
                                e.printStackTrace();
                            }
                        }
                    }).create();
        }

        if (!devSettingsDialog.isShowing()) devSettingsDialog.show();
    }

    public void dismissDevSettingsDialog() {
        if (devSettingsDialog != null && devSettingsDialog.isShowing()) devSettingsDialog.dismiss();
    }

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void navigateToLogin() {
        // Starts the login landing screen and finishes only this activity.
        startActivity(LoginLandingActivity.Companion.createIntent(this));
        finish();
    }

    @Override
    public void navigateToLoginWithMessage(String message) {
        final Intent intent = LoginLandingActivity.Companion.createIntentWithMessage(this);
        // The message is attached under PARAM_SNACK_BAR only when it is neither null nor empty.
        if (message != null && !message.isEmpty()) {
            intent.putExtra("PARAM_SNACK_BAR", message);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void clearSession() {
        ((ValmeraApplication) getApplication()).resumeDownloads();
    }

    @Override
    public void cancelNotifications() {
        // cancelAll removes every notification this app has posted. The null check guards against
        // the service being unavailable.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public ViewModelFactory getViewModelFactory() {
        return appMessenger;
    }

    public ActivityComponent getComponent() {
        return component;
    }

    /** The same graph, under the name the Kotlin screens read (activityComponent). */
    public ActivityComponent getActivityComponent() {
        return component;
    }

    /** The same graph, as the store's content screen names it (presentationComponent). */
    public ActivityComponent getPresentationComponent() {
        return component;
    }

    /**
     * Only DeeplinkEvent is acted on; any other object on the deeplink bus is ignored.
     */
    private void handleDeeplinkEvent(Object event) throws Exception {
        if (event instanceof DeeplinkEvent) {
            processDeeplink(((DeeplinkEvent) event).getDeeplinkModel());
        }
    }

    public void onGlobalSocketEvent(GlobalSocketEvent globalSocketEvent) {
        // The default only logs. Subclasses override it to handle socket events that reach them as
        // GlobalSocketAction through handleActionEvent.
        Log.v("GSE", "received");
    }

    /**
     * Called from onResume and disposed in onPause, so action events are handled only by the
     * screen currently in the foreground.
     */
    public final void subscribeActionEvents() {
        actionSubscription = ((ValmeraApplication) getApplicationContext())
                .getActionBus()
                .toObservable()
                .subscribe(this::handleActionEvent, BaseActivity::logRxError);
    }


    /**
     * Dispatches on the runtime type of the event; the first matching branch runs. An unmatched
     * type only logs a warning. Several branches call hooks that are empty here and do something
     * only when a subclass overrides them.
     */
    private void handleActionEvent(Object event) throws Exception {
        if (event instanceof ShowErrorEvent) {
            String errorMsg = ((ShowErrorEvent) event).getMessage();
            showError(errorMsg);
        } else if (event instanceof ShowCustomDialogEvent) {
            ShowCustomDialogEvent customDialogEvent = (ShowCustomDialogEvent) event;
            showCustomDialog(customDialogEvent.getBundle(), customDialogEvent.getAction(), customDialogEvent.getTitle());
        } else if (event instanceof ShowToastEvent) {
            // The toast text joins the message and the resource string, in that order. For
            // example, a message "Saved" with a resource reading " successfully" shows "Saved
            // successfully". With neither present, an empty toast is shown.
            StringBuilder builder = new StringBuilder();
            ShowToastEvent toastEvent = (ShowToastEvent) event;
            if (ViewUtils.isValidString(toastEvent.getMessage())) {
                builder.append(toastEvent.getMessage());
            }

            if (toastEvent.getMessageRes() != null) {
                builder.append(getString(toastEvent.getMessageRes()));
            }

            showToast(builder.toString());
        } else if (event instanceof NavigateToLoginEvent) {
            navigateToLogin();
        } else if (event instanceof CancelNotificationsEvent) {
            cancelNotifications();
        } else if (event instanceof ClearSessionEvent) {
            clearSession();
        } else if (event instanceof ProgressEvent) {
            if (((ProgressEvent) event).isShow())
                showProgress();
            else
                hideProgress();
        } else if (event instanceof FeeSettingsEvent) {
            // onLoadStarted2 always runs immediately before onFeeSettingsLoaded, so a subclass can
            // prepare its view before the model arrives.
            onLoadStarted2();
            onFeeSettingsLoaded(((FeeSettingsEvent) event).getFeeSettingsModel());
        } else if (event instanceof SessionExpiredEvent) {
            onSessionExpired();
        } else if (event instanceof OpenLeadLinkEvent) {
            // A null lead response is dropped silently; a response with a missing or empty link is
            // handled by openLeadLink.
            CreateLeadResponse leadResponse = ((OpenLeadLinkEvent) event).getLeadResponse();
            if (leadResponse != null) {
                openLeadLink(leadResponse);
            }
        } else if (event instanceof RetryEvent) {
            onRetryRequired();
        } else if (event instanceof SaveBlockedPackagesEvent) {
            saveBlockedPackages(((SaveBlockedPackagesEvent) event).getPackages());
        } else if (event instanceof ShowMessageSnackbarEvent) {
            showMessageSnackbar(((ShowMessageSnackbarEvent) event).getMessage());
        } else if (event instanceof GlobalSocketAction) {
            onGlobalSocketEvent(((GlobalSocketAction) event).getEvent());
        } else if (event instanceof SaveCmsPackagesEvent) {
            saveCmsPackages(((SaveCmsPackagesEvent) event).getPackages());
        } else if (event instanceof NavigateToLoginWithMessageEvent) {
            navigateToLoginWithMessage(((NavigateToLoginWithMessageEvent) event).getMessage());
        } else Log.v("WARNING:", "Unrecognised Action Received in BaseActivity");
    }


    /**
     * Empty hook; subclasses override it to receive the model carried by FeeSettingsEvent.
     */
    @Override
    public void onFeeSettingsLoaded(FeeSettingsModel feeSettingsModel) {

    }

    @Override
    public void onLoadStarted2() {

    }

    /**
     * Empty hook invoked for SessionExpiredEvent.
     */
    @Override
    public void onSessionExpired() {

    }

    @Override
    public void openLeadLink(CreateLeadResponse leadResponse) {
        // Opens the lead link through ACTION_VIEW, which lets any app that handles that URI take
        // it. Missing data or an empty link shows the invalid-link toast instead.
        if (leadResponse.getData() != null && !TextUtils.isEmpty(leadResponse.getData().getLead_link())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(leadResponse.getData().getLead_link())));
        } else {
            showToastRes(R.string.invalid_lead_link);
        }
    }

    /**
     * Empty hook invoked for RetryEvent.
     */
    @Override
    public void onRetryRequired() {

    }

    /**
     * Subscribes to the deeplink bus, whatever the method name suggests. It is called from
     * onResume, and onPause disposes the subscription.
     */
    public final void subscribeLogoutEvents() {
        deeplinkSubscription = ((ValmeraApplication) getApplicationContext())
                .getDeeplinkBus()
                .toObservable()
                .subscribe(this::handleDeeplinkEvent, BaseActivity::logSubscribeError);
    }

    /**
     * Each of the three error loggers wraps only the message in a new Exception, so the logged
     * stack trace points here rather than to the failing stream.
     */
    private static void logSubscribeError(Throwable e) throws Exception {
        Logger.logException(new Exception(e.getMessage()));
    }

    private static void logThrowable(Throwable throwable) throws Exception {
        Logger.logException(new Exception(throwable.getMessage()));
    }

    private static void logRxError(Throwable throwable) throws Exception {
        Logger.logException(new Exception(throwable.getMessage()));
    }

    /**
     * For UnauthorizedEvent, SettingsActivity is started with PARAM_LOG_OUT set to an empty
     * string. The flag is set before the start, so a second event in this instance is ignored.
     */
    private void handleAuthEvent(Object event) throws Exception {
        if (event instanceof UnauthorizedEvent) {
            if (!logoutInProgress) {
                logoutInProgress = true;
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.putExtra("PARAM_LOG_OUT", "");
                startActivity(intent);
            }
        }
    }

    /**
     * Requires parentView. Without it nothing is disabled and only a reminder is logged;
     * enableTouch behaves the same way.
     */
    public void disableTouch() {
        if (parentView != null)
            ImageUtils.setTouchDisabled(parentView, true);
        else
            AppLogger.log(BaseActivity.class.getSimpleName(), "call setParentView() before using enable/disableTouch() methods");
    }

    public void enableTouch() {
        if (parentView != null)
            ImageUtils.setTouchDisabled(parentView, false);
        else
            AppLogger.log(BaseActivity.class.getSimpleName(), "call setParentView() before using enable/disableTouch() methods");

    }

    /**
     * Reads the access token from the repository at call time, so it reflects the latest stored
     * value.
     */
    public String getUserToken() {
        return dataManager.getAccessToken();
    }

    /**
     * android.R.id.content is the frame that holds the layout set with setContentView; snackbars
     * and the default parentView anchor to it.
     */
    private View getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Click handler for the dismiss action that showSnackbar adds.
     */
    private void onSnackbarDismiss(View view) {
        dismissSnackbar();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // On granular-media versions, a storage permission counts as granted only when images,
        // video and audio are all granted. For example, images and video granted with audio denied
        // returns false. This early return also skips the saved-permissions cleanup below.
        boolean isGranted = false;
        if (OsVersionChecks.INSTANCE.isGranularMediaVersion() && (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE))) {
            if (ContextCompat.checkSelfPermission(ValmeraApplication.appContext, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(ValmeraApplication.appContext, android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(ValmeraApplication.appContext, android.Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED)
                isGranted = true;
            return isGranted;
        }
        // On scoped-storage versions a write request is checked as read, because that is the
        // permission this class asks for in its place.
        if (OsVersionChecks.INSTANCE.isScopedStorageVersion()) {
            if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // Below M, permissions are granted at install time, so the result is always true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = ContextCompat.checkSelfPermission(ValmeraApplication.appContext, permission) == PackageManager.PERMISSION_GRANTED;
        } else
            isGranted = true;

        // A granted permission is removed from the saved map, so handlePermissionResult no longer
        // treats it as one the user may have blocked.
        if (isGranted) {
            //removing un asked permission if permission is granted
            Map<String, Boolean> savedPermissions = dataManager.getSavedPermissions();
            if (savedPermissions != null) {
                savedPermissions.remove(permission);
                dataManager.setSavedPermissions(savedPermissions);
            }
        }

        return isGranted;
    }

    public void handlePermissionResult(PermissionUseCase permissionUseCase) {
        // The fragments that asked through requestPermission hear the answer
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof base.BaseFragment) ((base.BaseFragment) fragment).onPermissionResult(permissionUseCase);
        }
        // App settings open only when the use case asks for it and some saved entry is true. An
        // entry becomes true when a permission is reported unknown a second time (see
        // createPermissionResult). The loop stops at the first such entry, so at most one settings
        // screen opens.
        if (permissionUseCase.shouldOpenSettings()) {
            Map<String, Boolean> savedPermissions = dataManager.getSavedPermissions();
            if (savedPermissions != null) {
                Iterator<String> iterator = savedPermissions.keySet().iterator();
                while (iterator.hasNext()) {
                    if (savedPermissions.get(iterator.next())) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        break;
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(PermissionUseCase permissionUseCase) {
        String mainText = getString(R.string.enable_permissions);
        ArrayList<Permissions> permissions = new ArrayList<>();
        for (PermissionEnum permisstion : permissionUseCase.getPermissions()) {
            if (!hasPermission(permisstion.toString())) {
                switch (permisstion) {
                    case WRITE_EXTERNAL_STORAGE:
                    case READ_EXTERNAL_STORAGE:
                        permissions.add(new Permissions(PermissionEnum.READ_EXTERNAL_STORAGE, getString(R.string.storage_permission), getString(R.string.storage_permission_text), R.drawable.ic_storage_perm));
                        break;
                    case RECORD_AUDIO:
                        permissions.add(new Permissions(PermissionEnum.RECORD_AUDIO, getString(R.string.microphone_permission), getString(R.string.microphone_permission_text), R.drawable.ic_mic_perm));
                        break;
                    case CAMERA:
                        permissions.add(new Permissions(PermissionEnum.CAMERA, getString(R.string.camera_permission), getString(R.string.camera_permission_text), R.drawable.ic_camera_perm));
                        break;
                    case RECEIVE_SMS:
                    case SEND_SMS:
                        permissions.add(new Permissions(PermissionEnum.SEND_SMS, getString(R.string.sms_permission), getString(R.string.sms_permission_text), R.drawable.ic_message_perm));
                        break;
                    case READ_CONTACTS:
                    case WRITE_CONTACTS:
                        permissions.add(new Permissions(PermissionEnum.WRITE_CONTACTS, getString(R.string.contact_permission), getString(R.string.contact_permission_main_text), R.drawable.ic_contact_perm));
                        break;
                }
            }
        }

        // Storage requests are rewritten in the requested list. On scoped storage, WRITE is
        // replaced by READ, added only if not already present. On granular media, READ is then
        // replaced by the three media permissions. For example, [CAMERA, WRITE_EXTERNAL_STORAGE]
        // on a version that passes both checks ends as [CAMERA, READ_MEDIA_AUDIO,
        // READ_MEDIA_IMAGES, READ_MEDIA_VIDEO].
        if (OsVersionChecks.INSTANCE.isScopedStorageVersion() && permissionUseCase.getPermissions().contains(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            permissionUseCase.getPermissions().remove(PermissionEnum.WRITE_EXTERNAL_STORAGE);
            if (!permissionUseCase.getPermissions().contains(PermissionEnum.READ_EXTERNAL_STORAGE)) {
                permissionUseCase.getPermissions().add(PermissionEnum.READ_EXTERNAL_STORAGE);
            }
        }
        if (OsVersionChecks.INSTANCE.isGranularMediaVersion() && permissionUseCase.getPermissions().contains(PermissionEnum.READ_EXTERNAL_STORAGE)) {
            permissionUseCase.getPermissions().remove(PermissionEnum.READ_EXTERNAL_STORAGE);
            permissionUseCase.getPermissions().add(PermissionEnum.READ_MEDIA_AUDIO);
            permissionUseCase.getPermissions().add(PermissionEnum.READ_MEDIA_IMAGES);
            permissionUseCase.getPermissions().add(PermissionEnum.READ_MEDIA_VIDEO);
        }

        // The explanatory dialog is shown even when nothing is missing, in which case its entry
        // list is empty. Declining reports a DefaultPermissionResult marked not granted. Allowing
        // asks the system through PermissionManager.
        new PermissionsDialog(this, mainText, permissions, new PermissionsDialog.Listener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onDeclined() {
                PermissionUseCase useCase = new PermissionUseCase.DefaultPermissionResult(permissionUseCase.getRequestCode(), permissionUseCase.getPermissions());
                useCase.setGranted(false);
                handlePermissionResult(useCase);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onAllowed() {
                // Below M, onAllowed does nothing, so no result reaches handlePermissionResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager.Builder()
                            .permission(permissionUseCase.getPermissions().toArray(new PermissionEnum[]{}))
                            .callback(this::handleResult)
                            .ask(BaseActivity.this);
                }
            }

            private void handleResult(@NonNull ArrayList<PermissionEnum> permissionsGranted,
                                      @NonNull ArrayList<PermissionEnum> permissionsDenied,
                                      @NonNull ArrayList<PermissionEnum> permissionsUnknown,
                                      @NonNull ArrayList<PermissionEnum> permissionsAsked) {
                // createPermissionResult updates the saved-permissions map and picks the result
                // class from the request code; the block then fills in the outcome lists. The
                // result counts as granted only when every asked permission was granted: 3 asked
                // and 2 granted gives false.
                PermissionUseCase useCase = createPermissionResult(permissionUseCase.getRequestCode(), permissionsGranted, permissionsDenied, permissionsUnknown, permissionsAsked);
                {
                    useCase.setGrantedPermissions(permissionsGranted);
                    useCase.setDeniedPermissions(permissionsDenied);
                    useCase.setUnknownPermissions(permissionsUnknown);
                    // The rationale check is given the unknown list, the permissions the user has
                    // neither clearly granted nor clearly denied.
                    useCase.setRationaleNeeded(isRationaleNeeded(permissionsUnknown));
                    useCase.setGranted(permissionsAsked.size() == permissionsGranted.size());
                    handlePermissionResult(useCase);
                }
            }
        }, permissionDialogCancelable).show();
    }

    /**
     * Shows the same dialog entries as requestPermissions, but works on a copy of the varargs and
     * reports through onPermissionResultSingle and onPermissionsResult. It does not go through
     * createPermissionResult, so the saved-permissions map is left unchanged.
     */
    @Deprecated
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsDeprecated(int requestCode, PermissionEnum... permission) {
        String mainText = getString(R.string.enable_permissions);
        ArrayList<Permissions> permissions = new ArrayList<>();
        for (PermissionEnum permisstion : permission) {
            if (!hasPermission(permisstion.toString())) {
                switch (permisstion) {
                    case WRITE_EXTERNAL_STORAGE:
                    case READ_EXTERNAL_STORAGE:
                        permissions.add(new Permissions(PermissionEnum.READ_EXTERNAL_STORAGE, getString(R.string.storage_permission), getString(R.string.storage_permission_text), R.drawable.ic_storage_perm));
                        break;
                    case RECORD_AUDIO:
                        permissions.add(new Permissions(PermissionEnum.RECORD_AUDIO, getString(R.string.microphone_permission), getString(R.string.microphone_permission_text), R.drawable.ic_mic_perm));
                        break;
                    case CAMERA:
                        permissions.add(new Permissions(PermissionEnum.CAMERA, getString(R.string.camera_permission), getString(R.string.camera_permission_text), R.drawable.ic_camera_perm));
                        break;
                    case RECEIVE_SMS:
                    case SEND_SMS:
                        permissions.add(new Permissions(PermissionEnum.SEND_SMS, getString(R.string.sms_permission), getString(R.string.sms_permission_text), R.drawable.ic_message_perm));
                        break;
                    case READ_CONTACTS:
                    case WRITE_CONTACTS:
                        permissions.add(new Permissions(PermissionEnum.WRITE_CONTACTS, getString(R.string.contact_permission), getString(R.string.contact_permission_main_text), R.drawable.ic_contact_perm));
                        break;
                }
            }
        }
        List<PermissionEnum> permissionList = new ArrayList<>(Arrays.asList(permission));
        // On scoped storage, WRITE is swapped for READ. On granular media, READ is then swapped
        // for the three media permissions before the system is asked.
        if (OsVersionChecks.INSTANCE.isScopedStorageVersion()) {
            if (permissionList.contains(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                permissionList.remove(PermissionEnum.WRITE_EXTERNAL_STORAGE);
                permissionList.add(PermissionEnum.READ_EXTERNAL_STORAGE);
            }
        }
        if (OsVersionChecks.INSTANCE.isGranularMediaVersion()) {
            if (permissionList.contains(PermissionEnum.READ_EXTERNAL_STORAGE)) {
                permissionList.remove(PermissionEnum.READ_EXTERNAL_STORAGE);
                permissionList.add(PermissionEnum.READ_MEDIA_AUDIO);
                permissionList.add(PermissionEnum.READ_MEDIA_IMAGES);
                permissionList.add(PermissionEnum.READ_MEDIA_VIDEO);
            }
        }

        new PermissionsDialog(this, mainText, permissions, new PermissionsDialog.Listener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onDeclined() {
                // Declining reports the request code as not granted through the single-result hook
                // only.
                onPermissionResultSingle(requestCode, false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onAllowed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager.Builder()
                            .permission(permissionList.toArray(new PermissionEnum[]{}))
                            .callback(this::handleResult)
                            .ask(BaseActivity.this);
                }
            }

            private void handleResult(@NonNull ArrayList<PermissionEnum> permissionsGranted,
                                      @NonNull ArrayList<PermissionEnum> permissionsDenied,
                                      @NonNull ArrayList<PermissionEnum> permissionsUnknown,
                                      @NonNull ArrayList<PermissionEnum> permissionsAsked) {
                // The single-result hook receives the all-or-nothing outcome first, then the
                // detailed hook receives the four lists.
                onPermissionResultSingle(requestCode, permissionsGranted.size() == permissionsAsked.size());
                onPermissionsResult(requestCode, permissionsGranted, permissionsDenied, permissionsUnknown, permissionsAsked);
            }
        }, permissionDialogCancelable).show();
    }

    /**
     * Empty hook for subclasses that need only a yes or no per request code.
     */
    public void onPermissionResultSingle(int requestCode, boolean grantStatus) {
        //override this method for single permission
    }

    /**
     * Empty hook for subclasses that need the granted, denied, unknown and asked lists separately.
     */
    public void onPermissionsResult(int requestCode, @NonNull ArrayList<PermissionEnum> permissionsGranted,
                                    @NonNull ArrayList<PermissionEnum> permissionsDenied,
                                    @NonNull ArrayList<PermissionEnum> permissionsUnknown,
                                    @NonNull ArrayList<PermissionEnum> permissionsAsked) {

        //override this method for multiple permissions
    }

    /**
     * Empty hook that subclasses may use for their own view setup.
     */
    public void setUp() {
    }

    /**
     * Updates the saved-permissions map and then picks the result class. Granted permissions are
     * removed. Each unknown permission is stored false the first time and true on any later
     * report. For example, CAMERA reported unknown twice becomes CAMERA=false, then CAMERA=true,
     * after which handlePermissionResult may open app settings. The map is written back before the
     * result is built.
     */
    public final PermissionUseCase createPermissionResult(int requestCode, @NonNull ArrayList<PermissionEnum> permissionsGranted,
                                                          @NonNull ArrayList<PermissionEnum> permissionsDenied,
                                                          @NonNull ArrayList<PermissionEnum> permissionsUnknown,
                                                          @NonNull ArrayList<PermissionEnum> permissionsAsked) {

        Map<String, Boolean> permissions = dataManager.getSavedPermissions();
        if (permissions == null) permissions = new HashMap<>();
        for (PermissionEnum permissionGranted : permissionsGranted) {
            permissions.remove(permissionGranted.toString());
        }
        for (PermissionEnum permission : permissionsUnknown) {
            if (!permissions.containsKey(permission.toString())) {
                permissions.put(permission.toString(), false);
            } else {
                permissions.put(permission.toString(), true);
            }
        }
        dataManager.setSavedPermissions(permissions);
        // The request code alone selects the PermissionUseCase subclass. Codes 1021 to 1024 share
        // PermissionRequestCase; any code not listed, such as 1004, falls back to
        // DefaultPermissionResult.
        switch (requestCode) {
            case 1001:
                return new PermissionUseCase.CameraPermissionResult(requestCode, permissionsAsked);
            case 1002:
                return new PermissionUseCase.GalleryPermissionResult(requestCode, permissionsAsked);
            case 1003:
                return new PermissionUseCase.MicrophonePermissionResult(requestCode, permissionsAsked);
            case 1005:
                return new PermissionUseCase.ContactPermissionResult(requestCode, permissionsAsked);
            case 1006:
                return new PermissionUseCase.SmsPermissionResult(requestCode, permissionsAsked);
            case 1007:
                return new PermissionUseCase.LocationPermissionResult(requestCode, permissionsAsked);
            case 1014:
                return new PermissionUseCase.LocationPermission(requestCode, permissionsAsked);
            case 1015:
                return new PermissionUseCase.StoragePermissionUseCase(requestCode, permissionsAsked);
            case 1016:
                return new PermissionUseCase.CameraPermissionUseCase(requestCode, permissionsAsked);
            case 1017:
                return new PermissionUseCase.MicrophonePermissionUseCase(requestCode, permissionsAsked);
            case 1018:
                return new PermissionUseCase.SmsPermission(requestCode, permissionsAsked);
            case 1019:
                return new PermissionUseCase.StoragePermission(requestCode, permissionsAsked);
            case 1020:
                return new PermissionUseCase.CameraStoragePermission(requestCode, permissionsAsked);
            case 1021:
            case 1022:
            case 1023:
            case 1024:
                return new PermissionUseCase.PermissionRequestCase(requestCode, permissionsAsked);
            case 1025:
                return new PermissionUseCase.MicrophonePermission(requestCode, permissionsAsked);
            case 1026:
                return new PermissionUseCase.ShipmentAddressAdapterListener(requestCode, permissionsAsked);
            case 1027:
                return new PermissionUseCase.ExtraPermissionResult(requestCode, permissionsAsked);
            default:
                return new PermissionUseCase.DefaultPermissionResult(requestCode, permissionsAsked);
        }
    }

    /**
     * Returns true as soon as any listed permission has no rationale to show. The system reports
     * that both after "don't ask again" and before the first request. An empty list returns false.
     */
    public final boolean isRationaleNeeded(@NonNull ArrayList<PermissionEnum> permissionsDenied) {
        if (permissionsDenied.size() > 0) {
            for (PermissionEnum permissionDenied : permissionsDenied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionDenied.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Integer getAppTheme() {
        // The theme is read from AppConfig at each call.
        return AppConfig.INSTANCE.getAppTheme();
    }

    /**
     * Posts the deeplink body with the API token, running on the io scheduler and delivering on
     * the ui scheduler. Both success and error are ignored. onPause disposes the subscription, so
     * a call still pending when the screen leaves the foreground is abandoned.
     */
    public final void processDeeplink(DeeplinkModel deeplinkModel) {
        deeplinkApiSubscription = dataManager
                .sendDeeplinkEvent(dataManager.getApiToken(), buildDeeplinkBody(deeplinkModel))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Consumer<BaseResponseModel>() {
                               @Override
                               public void accept(BaseResponseModel responseModel) throws Exception {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }

    /**
     * Produces {"deeplink": {"screen": ..., "paramOne": ..., "paramTwo": ..., "paramThree": ...,
     * "paramFour": ..., "paramTracking": ...}}. A null value is stored as JSON null rather than
     * omitted.
     */
    public final JsonObject buildDeeplinkBody(DeeplinkModel deeplinkModel) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("screen", deeplinkModel.getScreen());
        jsonObject.addProperty("paramOne", deeplinkModel.getParamOne());
        jsonObject.addProperty("paramTwo", deeplinkModel.getParamTwo());
        jsonObject.addProperty("paramThree", deeplinkModel.getParamThree());
        jsonObject.addProperty("paramFour", deeplinkModel.getParamFour());
        jsonObject.addProperty("paramTracking", deeplinkModel.getParamTracking());

        JsonObject parentObject = new JsonObject();
        parentObject.add("deeplink", jsonObject);
        return parentObject;
    }

    /**
     * Like showSnackbar, it replaces any current snackbar, but it always has a button with the
     * caller's text. Pressing the button only dismisses the snackbar.
     */
    public void showSnackbarWithAction(String message, @NonNull String buttonStr) {
        dismissSnackbar();
        snackbar = Snackbar.make(getContentView(), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(buttonStr, this::onSnackbarRetry);
        snackbar.show();
    }

    private void onSnackbarRetry(View view) {
        dismissSnackbar();
    }

    /**
     * Below JELLY_BEAN_MR1 the first check short-circuits to false. Otherwise ADB_ENABLED is read
     * with default 0 and compared with the YES value.
     */
    public boolean isAdbEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && Settings.Secure.getInt(getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) == AppConstants.YesNo.YES.getValue();
    }

    @SuppressLint("HardwareIds")
    public static boolean isEmulator(Context context) {
        String androidId = Settings.Secure
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String product = android.os.Build.PRODUCT;
        boolean result = "sdk".equals(product) || "google_sdk".equals(product) || androidId == null
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        return result;
    }

    /**
     * test-keys in the build tags counts as root only on non-emulators. The Superuser.apk file
     * counts on any device. The su binary in /system/xbin counts only on non-emulators. The checks
     * run in that order and stop at the first hit.
     */
    public static boolean isRooted(Context context) {
        boolean isEmulator = isEmulator(context);
        String buildTags = Build.TAGS;
        boolean result = !isEmulator && buildTags != null && buildTags.contains("test-keys");

        if (!result) {
            result = new File("/system/app/Superuser.apk").exists();
            if (!result) {
                result = !isEmulator && new File("/system/xbin/su").exists();
            }
        }
        return result;
    }

    /**
     * Checks for a shared folder under external storage, and only before Android R; from R on it
     * always returns false.
     */
    public static boolean isSharedFolderPresent() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                && new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + "windows" + File.separatorChar + "BstSharedFolder").exists();
    }

    /**
     * For one configured org code the whole check is skipped and false is returned. Otherwise any
     * of the emulator, root or shared-folder checks marks the device unsafe.
     */
    public boolean isDeviceUnsafe() {
        if (AppConfig.INSTANCE.getOrgCode().equals("gszus")) {
            return false;
        }
        return isEmulator(this) || isRooted(this) || isSharedFolderPresent();
    }

    /**
     * Observes attestation LiveData bound to this activity's lifecycle, so the observer is removed
     * on destroy. Null data is ignored. EMULATOR and VERIFIED statuses clear the application's
     * attestationData. Only EMULATOR shows a non-cancelable dialog, whose exit button closes the
     * app.
     */
    public void checkDeviceAttestation() {
        ActivityPayFeeBinding.INSTANCE.getAttestationData().observe(this, new Observer<DeviceAttestationData>() {
            @Override
            public void onChanged(DeviceAttestationData deviceAttestationData) {
                if (deviceAttestationData == null) {
                    return;
                }
                if (deviceAttestationData.getVerificationStatus() == AppConstants.DeviceVerificationStatus.EMULATOR.getValue() || deviceAttestationData.getVerificationStatus() == AppConstants.DeviceVerificationStatus.VERIFIED.getValue())
                    ValmeraApplication.getInstance().attestationData = null;
                if (deviceAttestationData.getVerificationStatus() == AppConstants.DeviceVerificationStatus.EMULATOR.getValue()) {
                    new AlertDialog.Builder(BaseActivity.this)
                            .setTitle(deviceAttestationData.getTitle())
                            .setMessage(deviceAttestationData.getMessage())
                            .setCancelable(false)
                            .setPositiveButton(R.string.exit, (dialog, which) -> onExitClicked(dialog, which)
                            ).create().show();
                }

            }

            // Sends the user to the home screen, then kills this process, so every activity of the
            // app goes away, not just this one.
            private void onExitClicked(DialogInterface dialog, int which) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    /**
     * Only delegates. setIntent is not called, so getIntent() still returns the intent that first
     * launched the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Disposes the deeplink, deeplink API and action subscriptions. The logout subscription is
     * kept until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (deeplinkSubscription != null && !deeplinkSubscription.isDisposed()) {
            deeplinkSubscription.dispose();
        }
        if (deeplinkApiSubscription != null && !deeplinkApiSubscription.isDisposed()) {
            deeplinkApiSubscription.dispose();
        }
        if (actionSubscription != null && !actionSubscription.isDisposed()) {
            actionSubscription.dispose();
        }
    }

    /**
     * Resubscribes on every resume, matching the disposals in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        subscribeLogoutEvents();
        subscribeActionEvents();
    }

    /**
     * Stores the list as a JSON array under "packages" in the private "blocked_packages"
     * preferences file, e.g. ["a.b","c.d"]. apply writes to disk asynchronously.
     */
    public void saveBlockedPackages(ArrayList<String> packageNames) {
        SharedPreferences blockedPackages = getSharedPreferences("blocked_packages", MODE_PRIVATE);
        String jsonListPackages = new Gson().toJson(packageNames);
        blockedPackages.edit().putString("packages", jsonListPackages).apply();
    }

    /**
     * Writes to the same preferences file as saveBlockedPackages, under the separate key
     * "cmsPackages". A null list is stored as the string "null".
     */
    public void saveCmsPackages(ArrayList<String> packageNames) {
        SharedPreferences blockedPackages = getSharedPreferences("blocked_packages", MODE_PRIVATE);
        String jsonListPackages = new Gson().toJson(packageNames);
        blockedPackages.edit().putString("cmsPackages", jsonListPackages).apply();
    }

    /**
     * Empty hook invoked for ShowCustomDialogEvent with its bundle, action and title.
     */
    @Override
    public void showCustomDialog(Bundle bundle, String action, String title) {
    }

    // vplist: the forms PaymentsListingActivity calls
    public void showError(@StringRes int messageId) { showErrorRes(messageId); }

    /**
     * Resource-id overload that shows the message in a snackbar through showMessageRes.
     */
    public void showMessage(@StringRes int messageId) { showMessageRes(messageId); }

    /**
     * Goes straight to the system request, without the explanatory dialog or the saved-permissions
     * bookkeeping. The answer arrives through onRequestPermissionsResult, which forwards it to
     * PermissionManager.
     */
    public void requestPermissionsSafely(int requestCode, String... permissions) { ActivityCompat.requestPermissions(this, permissions, requestCode); }
}
