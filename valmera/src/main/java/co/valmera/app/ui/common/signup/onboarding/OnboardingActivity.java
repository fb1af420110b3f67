/*
 * Shows a pager of onboarding pages that advances on its own, with a "loading" label whose dots
 * animate, then moves on to a signup screen picked by user type. One Handler drives three timed
 * tasks: the dots change every second, the page advances every three seconds, and navigation runs
 * once after nine seconds. The views must be bound before startOnboarding runs, because each
 * posted task touches them. onDestroy drops every pending task, which stops both repeating loops
 * and the pending navigation.
 */
package co.valmera.app.ui.common.signup.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity;
import co.valmera.app.ui.common.signup.SignUpActivityV2;
import co.valmera.app.utils.AppConstants;

import com.rd.PageIndicatorView;

import onboarding.OnboardingPagerAdapter;

import java.util.ArrayList;

public class OnboardingActivity extends BaseActivity {
    @BindView(R.id.view_pager_indicator)
    public PageIndicatorView view_pager_indicator;

    @BindView(R.id.tv_loading)
    public TextView tv_loading;

    @BindView(co.valmera.app.R.id.view_pager)
    public ViewPager view_pager;

    public OnboardingPagerAdapter pagerAdapter;
    public Handler handler;
    public int userType;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // A missing "param_type" extra falls back to the student value, so only an explicit tutor
        // value leads to the tutor screen.
        userType = getIntent().getIntExtra("param_type", AppConstants.UserType2.STUDENT.getValue());
        bindViews();
        startOnboarding();
    }

    public final void bindViews() {
        setUnbinder(ButterKnife.bind(this));
    }

    public final void startOnboarding() {
        // The handler has to exist before scheduleLoadingDots and setupPager run, since both post
        // to it right away.
        handler = new Handler();
        tv_loading.setText("...");
        scheduleLoadingDots();
        setupPager();
        // Leave the onboarding screen automatically after a fixed delay
        handler.postDelayed(this::navigateToSignUp, 9000);
    }

    public final void setupPager() {
        ArrayList<Integer> pages = AppConstants.getOnboardingPages();
        pagerAdapter = new OnboardingPagerAdapter(this, pages);
        view_pager.setAdapter(pagerAdapter);
        view_pager_indicator.setViewPager(view_pager);
        scheduleNextSlide();
    }

    public final void scheduleNextSlide() {
        handler.postDelayed(this::advancePager, 3000);
    }

    private void advancePager() {
        // Returns without rescheduling when the field is null, for example after unbind cleared
        // it, and this ends the loop.
        if (view_pager == null) return;
        // Wrap around to the first page after the last one
        if (view_pager.getCurrentItem() < pagerAdapter.getPageCount() - 1) {
            view_pager.setCurrentItem(view_pager.getCurrentItem() + 1, true);
        } else {
            view_pager.setCurrentItem(0, true);
        }
        scheduleNextSlide();
    }

    public final void scheduleLoadingDots() {
        handler.postDelayed(this::animateLoadingDots, 1000);
    }

    private void animateLoadingDots() {
        if (tv_loading == null) return;
        // The text cycles "." → ".." → "..." → "."; any other text, including the initial "...",
        // becomes ".".
        if (tv_loading.getText().toString().equals(".")) tv_loading.setText("..");
        else if (tv_loading.getText().toString().equals("..")) tv_loading.setText("...");
        else tv_loading.setText(".");
        scheduleLoadingDots();
    }

    public final void navigateToSignUp() {
        // Reuses the launching intent, so every extra it carried is passed on to the next screen
        // unchanged.
        Intent intent = getIntent();
        if (userType == AppConstants.UserType2.TUTOR.getValue())
            intent.setClass(this, AfterTutorSignupActivity.class);
        else intent.setClass(this, SignUpActivityV2.class);
        startActivity(intent);
        // Finishing removes the onboarding screen, so Back from the signup screen does not return
        // to it.
        finish();
    }

    @Override
    public void onDestroy() {
        // handler is null only if onDestroy runs before startOnboarding has created it.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
