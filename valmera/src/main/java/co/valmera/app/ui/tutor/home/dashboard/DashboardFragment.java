/*
 * Shows a tutor's dashboard statistics and profile on a screen that can be refreshed by swiping.
 * onCreateView binds the views, injects the presenter and attaches this fragment to it as its
 * view. setUp then reveals the pro-only sections and may start the first fetch, whose result
 * arrives in onDashboardFetched and fills every counter. A swipe refresh or a successful return
 * from the SMS recharge screen fetches again, and onDestroy detaches the presenter. Whether setUp
 * loads data depends on the performApiWork flag, which onAttach reads from the fragment arguments.
 */
package co.valmera.app.ui.tutor.home.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.tutordashboard.TutorDashboardModel;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import javax.inject.Inject;

import lg.Logger;

import base.BaseFragment;
import base.BasePresenter2;

import dashboard.DashboardPresenter;
import dashboard.DashboardView;

public class DashboardFragment extends BaseFragment implements DashboardView {

    /**
     * Null until initViews runs the fragment component's inject, so every use before onCreateView
     * would fail.
     */
    @Inject
    public DashboardPresenter<DashboardView> presenter;

    @BindView(co.valmera.app.R.id.iv_dp)
    public CircularImageView iv_dp;

    @BindView(R.id.iv_last_month_coins)
    public ImageView iv_last_month_coins;

    @BindView(R.id.iv_num_coins)
    public ImageView iv_num_coins;

    @BindView(R.id.iv_projected_coins)
    public ImageView iv_projected_coins;

    @BindView(R.id.layout_live)
    public LinearLayout layout_live;

    @BindView(R.id.layout_sms)
    public View layout_sms;

    @BindView(co.valmera.app.R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_classes_conducted)
    public TextView tv_classes_conducted;

    @BindView(R.id.tv_last_month_coins)
    public TextView tv_last_month_coins;

    @BindView(R.id.tv_live_left)
    public TextView tv_live_left;

    @BindView(co.valmera.app.R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_num_batches)
    public TextView tv_num_batches;

    @BindView(R.id.tv_num_coins)
    public TextView tv_num_coins;

    @BindView(R.id.tv_pro)
    public TextView tv_pro;

    @BindView(R.id.tv_profile)
    public TextView tv_profile;

    @BindView(R.id.tv_projected_coins)
    public TextView tv_projected_coins;

    @BindView(R.id.tv_signed_up_students)
    public TextView tv_signed_up_students;

    @BindView(R.id.tv_signed_up_students_text)
    public TextView tv_signed_up_students_text;

    @BindView(R.id.tv_sms_header)
    public TextView tv_sms_header;

    @BindView(co.valmera.app.R.id.tv_sms_left)
    public TextView tv_sms_left;

    @BindView(R.id.tv_sms_sent)
    public TextView tv_sms_sent;

    @BindView(R.id.tv_tests_conducted)
    public TextView tv_tests_conducted;

    @BindView(R.id.tv_total_classes)
    public TextView tv_total_classes;

    @BindView(R.id.tv_total_students)
    public TextView tv_total_students;

    private void matchesDashboardTitle(String legacyTitle, String onboardingTitle) {
        // The result is discarded, so the check has no effect.
        legacyTitle.equals(getString(R.string.view_pager_home_dashboard));
    }

    /**
     * Returns without fetching when the swipe layout exists and is not in its refreshing state. It
     * goes on to fetch and redraw the profile only when the layout is refreshing or not bound.
     */
    public void refreshData() {
        if (isRefreshIdle()) {
            return;
        }
        this.presenter.fetchDashboard();
        updateProfile();
    }

    private void openSmsRecharge(View view) {
        // Both recharge entry points use request code 9098 and differ only in the boolean "live"
        // extra, so onActivityResult handles their results the same way.
        startActivityForResult(new Intent(getContext(), SmsRechargeActivity.class).putExtra("live", false), 9098);
    }

    private void openLiveSmsRecharge(View view) {
        startActivityForResult(new Intent(getContext(), SmsRechargeActivity.class).putExtra("live", true), 9098);
    }

    public static DashboardFragment newInstance() {
        // No TO_PERFORM_API_WORK key is stored, so onAttach reads its default of false and setUp
        // never triggers a fetch for this instance.
        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag stored here is read back in onAttach. When it is true, setUp calls loadData on the
     * first pass only.
     */
    public static DashboardFragment newInstanceWithApiWork(boolean toPerformApiWork) {
        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        args.putBoolean("TO_PERFORM_API_WORK", toPerformApiWork);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDashboardFetched(TutorDashboardModel response) {
        this.tv_num_batches.setText(StringUtils.formatCount(response.getTutorDashboard().getBatches()));
        this.tv_total_students.setText(StringUtils.formatCount(response.getTutorDashboard().getStudents()));
        this.tv_signed_up_students.setText(StringUtils.formatCount(response.getTutorDashboard().getSignedUpStudents()));
        // The numerator is cast to double first so the division is not integer division. For
        // example, 37 signed up out of 40 students gives 92.5, and the int cast truncates that to
        // 92. With zero students the quotient is NaN (when nobody has signed up) or infinity, and
        // the cast turns these into 0 or Integer.MAX_VALUE.
        double clamped = (double) response.getTutorDashboard().getSignedUpStudents() / response.getTutorDashboard().getStudents() * 100.0d;
        this.tv_signed_up_students_text.setText(getString(R.string.label_students_on_app, Integer.valueOf((int) clamped)));
        this.tv_classes_conducted.setText(StringUtils.formatCount(response.getTutorDashboard().getAttendances()));
        this.tv_total_classes.setText(StringUtils.formatCount(response.getTutorDashboard().getClasses()));
        this.tv_tests_conducted.setText(StringUtils.formatCount(response.getTutorDashboard().getTests()));
        this.tv_sms_sent.setText(StringUtils.formatCount(response.getTutorDashboard().getSms()));
        // The coin totals arrive as strings, and parseLong throws NumberFormatException if either
        // one is not a plain integer.
        this.tv_num_coins.setText(StringUtils.formatCount(Long.parseLong(response.getTutorDashboard().getTotalCoins())));
        this.tv_last_month_coins.setText(StringUtils.formatCount(Long.parseLong(response.getTutorDashboard().getLastMonthCoins())));
        this.tv_projected_coins.setText(StringUtils.formatCount((long) response.getTutorDashboard().getProjectedCoins()));
        // Only a trend value of exactly 1 shows the green up arrow; every other value, including
        // 0, shows the red down arrow.
        if (response.getTutorDashboard().getProjectedTrend() == 1) {
            ImageUtils.loadImage(this.iv_projected_coins, null, Logger.getDrawable(R.drawable.ic_arrow_up_green, getActivity()));
        } else {
            ImageUtils.loadImage(this.iv_projected_coins, null, Logger.getDrawable(R.drawable.ic_arrow_down_red, getActivity()));
        }
        // A value of 0 hides the live section. Any other value shows it along with the remaining
        // video credit.
        if (response.getTutorDashboard().getIsLiveClassEnabled() == 0) {
            this.layout_live.setVisibility(View.GONE);
        } else {
            this.layout_live.setVisibility(View.VISIBLE);
            this.tv_live_left.setText(getString(R.string.label_xs_left, response.getTutorDashboard().getLiveVideoCreditLeft()));
        }
        // The remaining SMS count is total minus sent. For example, 500 total and 120 sent shows
        // 380 left.
        this.tv_sms_left.setText(getString(R.string.label_xd_left, Long.valueOf(response.getTutorDashboard().getTotalSMS() - response.getTutorDashboard().getSms())));
        // The recharge click listeners are attached only when recharge is allowed and the tutor is
        // pro. Otherwise this method leaves the two sections without click handling.
        if (this.presenter.isRechargeAllowed() && this.presenter.isProTutor()) {
            this.layout_sms.setOnClickListener(view -> openSmsRecharge(view));
            this.layout_live.setOnClickListener(view -> openLiveSmsRecharge(view));
        }
    }

    @Override
    public boolean isRefreshIdle() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipe_refresh_layout;
        // Returns false when the layout is not bound, so callers treat an unbound view as busy.
        return swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void showLoading() {
        // Assumes the views are bound, unlike isRefreshIdle, which checks for null.
        this.swipe_refresh_layout.setRefreshing(true);
    }

    public final void updateProfile() {
        // The user name is passed along with the image URL and is also shown as the name text.
        ImageUtils.loadProfileImage(this.iv_dp, this.presenter.getUserImageUrl(), this.presenter.getUserName());
        this.tv_name.setText(this.presenter.getUserName());
    }

    public void registerTabListener() {
        // If the activity is not a BaseHomeActivity, or is null, the failed cast is caught and
        // logged and no filter is registered.
        try {
            ((BaseHomeActivity) getActivity()).setQueryFilter((query, filter) -> matchesDashboardTitle(query, filter));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void initViews(View view) {
        // Order matters: views must be bound before injection, and the presenter only exists after
        // inject, so attachView has to come last.
        setUnbinder(ButterKnife.bind(this, view));
        getFragmentComponent().inject(this);
        this.presenter.attachView(this);
    }

    @Override
    public void loadData() {
        this.presenter.fetchDashboard();
        // Marking data as loaded keeps a later setUp from starting another initial fetch.
        setDataLoaded(true);
    }

    @Override
    public void hideLoading() {
        this.swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recharge does not trigger a refetch.
        if (requestCode == 9098 && resultCode == Activity.RESULT_OK) {
            this.presenter.fetchDashboard();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, performApiWork keeps whatever value it already had.
        if (getArguments() == null) {
            return;
        }
        this.performApiWork = getArguments().getBoolean("TO_PERFORM_API_WORK", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        BasePresenter2 presenter = this.presenter;
        // The null check covers a fragment destroyed before onCreateView ever injected the
        // presenter.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void setUp(View view) {
        updateProfile();
        // The pro sections are only ever made visible here, never hidden; the pro badge can then
        // be hidden again by the check that follows.
        if (this.presenter.isProTutor()) {
            this.tv_pro.setVisibility(View.VISIBLE);
            this.tv_sms_header.setVisibility(View.VISIBLE);
            this.layout_sms.setVisibility(View.VISIBLE);
            this.layout_live.setVisibility(View.VISIBLE);
            this.tv_profile.setVisibility(View.VISIBLE);
        }
        if (this.presenter.shouldHideProBadge()) {
            this.tv_pro.setVisibility(View.GONE);
        }
        // Swipe gestures are routed through refreshData, which checks the refreshing state before
        // fetching.
        this.swipe_refresh_layout.setOnRefreshListener(() -> refreshData());
        if (this.performApiWork && !isDataLoaded()) {
            loadData();
        }
    }

    /**
     * Tapping the avatar or the profile label opens the same profile screen.
     */
    @OnClick({co.valmera.app.R.id.iv_dp, R.id.tv_profile})
    public void openProfile() {
        startActivity(new Intent(getActivity(), UserProfileActivity.class));
    }
}
