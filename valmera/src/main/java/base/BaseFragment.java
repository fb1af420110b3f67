/*
 * Gives the app's fragments one set of view actions by forwarding each to the BaseActivity they
 * are attached to, which is held from onAttach until onDetach. While detached, the forwards do
 * nothing and the queries answer false or null. onViewCreated runs the set-up hooks in a fixed
 * order: setUp, initialise, initViews, and then, only if a root view was kept through setupLayout
 * or setupBaseView, setupUi(View) and onViewCreated(View) on it. Permission answers arrive either
 * through the framework callback, folded here into one granted flag, or from the host for a
 * PermissionUseCase. Subclasses override only the empty hooks they need.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.base.BaseActivity;
import f5.ActivityComponent;
import lg.PermissionUseCase;
import s5.MvpView;

/**
 * The base of the app's fragments: it hands the view work to its host BaseActivity, gives the
 * host's Dagger graph, and calls setUp(view) once the view exists.
 */
public abstract class BaseFragment extends Fragment implements MvpView {
    /**
     * Null before onAttach, after onDetach, and when the host is not a BaseActivity; every forward
     * below checks it.
     */
    private BaseActivity baseActivity;
    private Unbinder unbinder;
    /**
     * Changed only through setDataLoaded and setDataFetched; this class never reads them itself.
     */
    private boolean dataLoaded, dataFetched;
    /** Whether the page fetches its data as soon as it is set up (else when its pager shows it). */
    protected boolean performApiWork;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host of another type leaves baseActivity null, so the fragment still runs but its
        // messages, progress and navigation are dropped.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order on every view creation, so initialise and initViews can rely
        // on the work setUp has done.
        setUp(view);
        initialise(view);
        initViews(view);
        // The cast makes Java choose setupUi(View), not the ViewGroup overload, so
        // readArgumentsAndSetup and setupFragment are not reached from here; both calls are
        // skipped when no root view was kept.
        if (baseView != null) setupUi((View) baseView);
        if (baseView != null) onViewCreated((View) baseView);
    }

    /** Keeps the fragment's root view; onViewCreated(View) fills it once the view is created. */
    public void setupLayout(ViewGroup view) {
        setupBaseView(view);
    }

    /** Fills the view kept by setupLayout. */
    public void onViewCreated(View view) {
    }

    /** Injected with the host's graph (getFragmentComponent().inject(this)). */
    @javax.inject.Inject
    public s5.ViewModelFactory viewModelFactory;

    /**
     * Set only through setupLayout or setupBaseView and never cleared here, so it stays set across
     * onDestroyView until one of them is called again.
     */
    private ViewGroup baseView;

    /** Keeps the fragment's root view; setupUi(View) fills it once the view is created. */
    public void setupBaseView(ViewGroup view) {
        baseView = view;
    }

    /** Fills the view kept by setupBaseView. */
    public void setupUi(View view) {
    }

    /** Asks for [permissions]; the answer comes to onPermissionResult with [requestCode]. */
    public void askPermissions(int requestCode, String... permissions) {
        // Goes straight to the framework request; the answer comes back through
        // onRequestPermissionsResult below, not through the host activity.
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result counts as denied; otherwise every permission must be granted. For
        // example, {GRANTED, DENIED} gives false and {GRANTED, GRANTED} gives true.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        // Subclasses get one flag per request code rather than a result for each permission.
        onPermissionResult(requestCode, granted);
    }

    /**
     * Ignores the answer by default; a subclass that calls askPermissions overrides this.
     */
    public void onPermissionResult(int requestCode, boolean isGranted) {
    }

    public void showMessage(String message) {
        showMessageSnackbar(message);
    }

    /** The fragment's own view set-up, after setUp. */
    public void initViews(View view) {
    }

    public void bindViews(Unbinder unbinder) {
        setUnbinder(unbinder);
    }

    /**
     * Both component getters return the host activity's component, so fragments are injected into
     * the activity's graph; the result is null while detached.
     */
    public ActivityComponent getActivityComponent() {
        return getComponent();
    }

    /** Set from the arguments when the host wants the page to fetch its data as soon as it is set up. */
    public boolean toPerformApiWork;

    public ActivityComponent getFragmentComponent() {
        return getComponent();
    }

    /** Whether the page has fetched its data (pagers load a page when it is first shown). */
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /** Whether the first fetch was made (fragments that fetch once their arguments are read). */
    public boolean isDataFetched() {
        return dataFetched;
    }

    public void setDataFetched(boolean dataFetched) {
        this.dataFetched = dataFetched;
    }

    /** Sets the bound view up: reads the arguments and fills it. */
    public void setupUi(android.view.ViewGroup view) {
        readArgumentsAndSetup(view);
    }

    public void readArgumentsAndSetup(View view) {
        // By default the set-up is just setupFragment, which is empty until overridden.
        setupFragment(view);
    }

    /** Fetches the page's data when the host asks for it (the home's tabs, on selection). */
    public void performApiWork() {
    }

    /** Fetches the page's data. */
    public void loadData() {
    }

    /** True once the tab's view stands (the batch screens refresh only a tab not yet shown). */
    public boolean isViewCreated() {
        // getView is non-null from onCreateView's return until onDestroyView, so this is false
        // before the view exists and after it is torn down.
        return getView() != null;
    }

    /** The homes call this when the fragment's tab is shown again. */
    public void refreshData() {
        // Reloads along the same path as the first load, so subclasses need only override
        // loadData.
        loadData();
    }

    public Context requireHostContext() {
        // Throws IllegalStateException when not attached, unlike the forwards below, which just do
        // nothing.
        return requireContext();
    }

    /** Fills the fragment's views; called once the view is created. */
    public void setUp(View view) {
    }

    public void onBackPressed() {
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public ActivityComponent getComponent() {
        // Null while detached, so an inject call on the result needs the fragment to be attached
        // first.
        return baseActivity != null ? baseActivity.getComponent() : null;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Releases the view bindings before the views go; nulling the field keeps a later
            // onDestroyView from unbinding twice.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so from here on the forwards are no-ops and the activity
        // is no longer held.
        baseActivity = null;
        super.onDetach();
    }

    public boolean hasPermission(String permission) {
        // False while detached, even if the permission is in fact granted.
        return baseActivity != null && baseActivity.hasPermission(permission);
    }

    public void requestPermissions(PermissionUseCase permissionUseCase) {
        if (baseActivity != null) baseActivity.requestPermissions(permissionUseCase);
    }

    public void onPermissionResultSingle(int requestCode, boolean isGranted) {
    }

    /** Asks for the use case's permissions through the host; the answer comes to onPermissionResult(PermissionUseCase). */
    public void requestPermission(PermissionUseCase permissionUseCase) {
        requestPermissions(permissionUseCase);
    }

    /** The answer to requestPermission, handed on by the host activity. */
    public void onPermissionResult(PermissionUseCase permissionUseCase) {
    }

    /** The app's Application. */
    public android.app.Application getApplicationInstance() {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return requireActivity().getApplication();
    }

    /** The fragment's own set-up once its view exists, after setUp. */
    public void initialise(View root) {
    }

    public void showKeyboard() {
        if (baseActivity != null) baseActivity.showKeyboard();
    }

    public void hideKeyboard() {
        if (baseActivity != null) baseActivity.hideKeyboard();
    }

    public void showLoading() {
        // Same as showProgress; both names reach the host's progress.
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void showSnackbar(String message, boolean actionEnabled) {
        if (baseActivity != null) baseActivity.showSnackbar(message, actionEnabled);
    }

    @Override
    public void showProgress() {
        if (baseActivity != null) baseActivity.showProgress();
    }

    @Override
    public void hideProgress() {
        if (baseActivity != null) baseActivity.hideProgress();
    }

    @Override
    public void showErrorRes(@StringRes int messageId) {
        if (baseActivity != null) baseActivity.showErrorRes(messageId);
    }

    @Override
    public void showError(String message) {
        if (baseActivity != null) baseActivity.showError(message);
    }

    @Override
    public void showMessageSnackbar(String message) {
        if (baseActivity != null) baseActivity.showMessageSnackbar(message);
    }

    @Override
    public void showToastRes(@StringRes int messageId) {
        if (baseActivity != null) baseActivity.showToastRes(messageId);
    }

    @Override
    public void showToast(String message) {
        if (baseActivity != null) baseActivity.showToast(message);
    }

    @Override
    public void showMessageRes(int resourceId) {
        if (baseActivity != null) baseActivity.showMessageRes(resourceId);
    }

    @Override
    public boolean isInternetAvailable() {
        // False while detached, so callers treat a detached fragment as offline.
        return baseActivity != null && baseActivity.isInternetAvailable();
    }

    @Override
    public Context getAppContext() {
        // The application context outlives the fragment, but requireContext still needs the
        // fragment to be attached to get it.
        return requireContext().getApplicationContext();
    }

    @Override
    public void navigateToLogin() {
        if (baseActivity != null) baseActivity.navigateToLogin();
    }

    @Override
    public void navigateToLoginWithMessage(String message) {
        if (baseActivity != null) baseActivity.navigateToLoginWithMessage(message);
    }

    @Override
    public void clearSession() {
        if (baseActivity != null) baseActivity.clearSession();
    }

    @Override
    public void cancelNotifications() {
        if (baseActivity != null) baseActivity.cancelNotifications();
    }

    /**
     * These MvpView callbacks are empty here; subclasses that need them override them.
     */
    @Override
    public void onFeeSettingsLoaded(FeeSettingsModel feeSettingsModel) {
    }

    @Override
    public void onLoadStarted2() {
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void openLeadLink(CreateLeadResponse leadResponse) {
        if (baseActivity != null) baseActivity.openLeadLink(leadResponse);
    }

    @Override
    public void onRetryRequired() {
    }

    @Override
    public Integer getAppTheme() {
        // Null while detached, so callers must handle a missing theme.
        return baseActivity != null ? baseActivity.getAppTheme() : null;
    }

    @Override
    public void showCustomDialog(Bundle bundle, String action, String title) {
        if (baseActivity != null) baseActivity.showCustomDialog(bundle, action, title);
    }

    /** The fragment's own set-up of its bound view, once setupUi has run. */
    public void setupFragment(View view) {
    }

    /** Told after the progress is shown, and after it is hidden. */
    public void onProgressShown() {
    }

    public void onProgressHidden() {
    }
}
