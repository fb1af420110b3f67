package f5;

import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity;
import dagger.Component;
import g5.ActivityModule;
import injection.ApplicationComponent;

/** One activity's graph, built on the app's graph. */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ViewModelModule.class})
public interface ActivityComponent {
    void inject(BaseActivity activity);

    void inject(KSplashActivity activity);

    void inject(LoginBottomSheetActivity activity);

    void inject(OtpActivity activity);

    void inject(StudentKycActivity activity);

    void inject(co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity activity); // P1

    void inject(co.valmera.app.ui.common.notifications.landing.LandingActivity activity); // P1
    void inject(co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity activity); // P5
    void inject(co.valmera.app.ui.tutor.attendance.AttendanceActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment fragment); // P2

    void inject(co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment fragment); // P2

    void inject(co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.batchTimings.BatchTimingFragment fragment); // P2

    void inject(co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity activity); // P2

    void inject(co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity activity); // P5

    void inject(co.valmera.app.ui.common.chatV2.options.CategoryActivity activity); // P5

    void inject(co.valmera.app.ui.common.chatV2.FeedbackActivity activity); // P5

    void inject(co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity activity); // P5

    void inject(co.valmera.app.ui.common.chat.contacts.ChatContactsActivity activity); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity activity); // P5
    void inject(co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp activity); // P3

    void inject(co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory activity); // P3

    void inject(co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare activity); // P3

    void inject(co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity activity); // P3

    void inject(co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails activity); // P3

    void inject(co.valmera.app.ui.student.payfee.PayFeeActivity activity); // P3

    void inject(co.valmera.app.ui.common.creditmanagement.CreditManagementActivity activity); // P3

    void inject(co.valmera.app.ui.common.offline.download.OfflineDownloadActivity activity); // P6

    void inject(co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity activity); // P6

    void inject(m6.SmsRechargeBottomSheet sheet); // P3

    void inject(co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity activity); // P3

    void inject(co.valmera.app.ui.common.utils.CommonOnlinePayActivity activity); // P3

    void inject(co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity activity); // P3
    void inject(co.valmera.app.ui.common.customgrading.CustomGradingActivity activity); // P4
    void inject(co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity activity); // P4
    void inject(co.valmera.app.ui.common.aboutus.CommonWebViewActivity activity); // P4
    void inject(co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity activity); // P4
    void inject(co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity activity); // P6
    void inject(co.valmera.app.ui.common.zoom.ZoomWebViewActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity activity); // P6
    void inject(co.valmera.app.ui.common.liveClasses.GlobalFolderActivity activity); // P6
    void inject(co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity activity); // P6
    void inject(co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity activity); // P6
    void inject(co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity activity); // P2

    void inject(co.valmera.app.ui.common.userprofile.UserProfileActivity activity); // P4
    void inject(co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity activity); // P2
    void inject(co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment fragment); // P2
    void inject(co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment fragment); // P2

    void inject(co.valmera.app.ui.common.freeresources.FreeResourcesActivity activity); // P6

    void inject(co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment fragment); // P6

    void inject(co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity activity); // P6
    void inject(co.valmera.app.ui.common.settings.SettingsActivity activity); // v-homes
    void inject(co.valmera.app.ValmeraBuildInfo activity); // v-homes
    void inject(co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity activity); // v-homes
    void inject(co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment fragment); // v-batch
    void inject(co.valmera.app.ui.common.profile.EditProfileActivity activity); // P4
}
