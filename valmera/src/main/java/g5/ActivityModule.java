/*
 * Dagger module that gives an activity's object graph the Activity it was built with and binds
 * each screen's presenter interface to its implementation. Each provider takes the implementation
 * as a parameter, which Dagger builds through that class's @Inject constructor, and returns it
 * unchanged, so a screen that injects the interface type receives the implementation. No provider
 * carries a scope, so Dagger goes through the method again on each request for its type. The
 * module must be constructed by hand with the activity before the graph that includes it is built.
 */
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
    /**
     * Set once in the constructor, so every injection of Activity in this graph receives this same
     * instance.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    recommend.MvpPresenter<recommend.MvpView> provideRecommendPresenter(recommend.RecommendPresenter<recommend.MvpView> presenter) {
        return presenter;
    }

    @Provides
    coursedetail.Presenter<coursedetail.CourseDetailView> provideCourseDetailPresenter(coursedetail.CourseDetailPresenter<coursedetail.CourseDetailView> presenter) {
        return presenter;
    }

    @Provides
    payment.PaymentPresenter<payment.PaymentView> providePaymentPresenter(payment.PaymentPresenterImpl<payment.PaymentView> presenter) { // content
        return presenter;
    }

    @Provides
    stats.Presenter<stats.ResultView> provideStoreTestStatsPresenter(stats.StoreTestStatsPresenter<stats.ResultView> presenter) { // test stats
        return presenter;
    }

    @Provides
    g8.MvpPresenter<g8.RecommendBundleView> provideRecommendBundlePresenter(g8.RecommendBundlePresenter<g8.RecommendBundleView> presenter) { // content
        return presenter;
    }

    @Provides
    recipient.Presenter<recipient.RecipientView> provideRecipientPresenter(recipient.RecipientPresenter<recipient.RecipientView> presenter) {
        return presenter;
    }

    @Provides
    j7.FolderDetailMvpPresenter<j7.FolderDetailMvpView> provideFolderDetailPresenter(j7.FolderDetailPresenter<j7.FolderDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    chats.MvpPresenter<chats.ChatsView> provideChatsPresenter(chats.ChatsPresenter<chats.ChatsView> presenter) {
        return presenter;
    }

    @Provides
    chatcontacts.MvpPresenter<chatcontacts.ChatContactsView> provideChatContactsPresenter(chatcontacts.ChatContactsPresenter<chatcontacts.ChatContactsView> presenter) {
        return presenter;
    }

    /**
     * OtpPresenter takes no type argument, so this binding fixes the view type to OtpView.
     */
    @Provides
    MvpPresenter<OtpView> provideOtpPresenter(OtpPresenter presenter) {
        return presenter;
    }

    @Provides
    signup.MvpPresenter<signup.SignupView> provideSignupPresenter(signup.SignupFormPresenter<signup.SignupView> presenter) { // sign-up
        return presenter;
    }

    /**
     * GradingPresenter is bound for GradingView only, and unlike most presenters here it does not
     * extend the shared BasePresenter.
     */
    @Provides
    grading.MvpPresenter<grading.GradingView> provideGradingPresenter(grading.GradingPresenter presenter) {
        return presenter;
    }

    @Provides
    announcement.BasePresenter2<announcement.AnnouncementView> provideAnnouncementPresenter(announcement.AnnouncementPresenter<announcement.AnnouncementView> presenter) {
        return presenter;
    }

    @Provides
    loadBlockedPackages.MvpPresenter<loadBlockedPackages.BatchCreateView> provideBatchCreatePresenter(loadBlockedPackages.BatchCreatePresenter<loadBlockedPackages.BatchCreateView> presenter) {
        return presenter;
    }

    /**
     * Screens that ask only for the common presenter contract get the shared BasePresenter itself,
     * typed for the plain s5.MvpView.
     */
    @Provides
    s5.BasePresenter2<s5.MvpView> provideBasePresenter(co.valmera.app.ui.base.BasePresenter<s5.MvpView> presenter) {
        return presenter;
    }

    @Provides
    t7.BasePresenter2<t7.NotificationRecipientsView> provideNotificationRecipientsPresenter(t7.NotificationRecipientsPresenter<t7.NotificationRecipientsView> presenter) {
        return presenter;
    }

    @Provides
    paymentsmvp.PaymentsListingMvpPresenter<paymentsmvp.PaymentsListingMvpView> providePaymentsListingPresenter(paymentsmvp.PaymentsListingPresenter<paymentsmvp.PaymentsListingMvpView> presenter) { // vplist
        return presenter;
    }
    @Provides
    editcourse.CoursePresenter<editcourse.CourseEditView> provideCoursePresenter(editcourse.CoursePresenterImpl<editcourse.CourseEditView> presenter) { // edit
        return presenter;
    }

}
