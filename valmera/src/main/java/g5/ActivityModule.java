package g5;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;
import otp.MvpPresenter;
import otp.OtpPresenter;
import otp.OtpView;

/** Hands the activity to its graph. */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    MvpPresenter<OtpView> provideOtpPresenter(OtpPresenter presenter) {
        return presenter;
    }

    @Provides
    grading.MvpPresenter<grading.GradingView> provideGradingPresenter(grading.GradingPresenter presenter) { // P4
        return presenter;
    }
}
