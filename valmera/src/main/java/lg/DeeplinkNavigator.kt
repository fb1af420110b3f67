/*
 * Turns a DeeplinkModel into an Intent for its target screen and starts that screen. buildIntent
 * is the single place where screen names are mapped to Intents; the other entry points are aliases
 * that delegate to it or to navigate. Targets are addressed by class-name string rather than class
 * reference, so a name with no matching activity fails only when the activity is started. The
 * nested DeepLinkHandler forwards to the same navigate.
 */
package lg

import android.content.Context
import android.content.Intent
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.utils.AppConstants
import viewmodel.HomeRoute

/**
 * Opens the screen a deeplink names (cards, pushes, web pages and help links send them):
 * - a home tab (SCREEN_HOME, SCREEN_BATCHES, SCREEN_CHATS, ...): the user's home on that tab;
 * - SCREEN_BATCH_DETAILS: the batch of code paramOne, on tab paramTwo;
 * - COURSE_DETAILS: the store course of id paramOne;
 * - UTIL_WEBVIEW: the web page paramOne; UTIL_BROWSER: the browser sheet;
 * - UTIL_LOGIN_REGISTRATION: the login sheet.
 * Screens are named by class so that each opens once its class is in the build.
 */
object DeeplinkNavigator {
    private const val PKG = "co.valmera.app.ui"
    /**
     * Each of these names opens the home screen and passes the name as PARAM_TAB_NAME, leaving tab
     * selection to the home screen.
     */
    private val HOME_TABS = setOf(
        "SCREEN_HOME", "SCREEN_STORE", "SCREEN_STORE_OLD", "SCREEN_CHATS", "SCREEN_BATCHES", "SCREEN_GROW",
        "SCREEN_TIMETABLE", "SCREEN_REPORTS", "SCREEN_REPORTS_TUTOR", "SCREEN_PROFILE", "SCREEN_MATERIAL"
    )

    /** The logged-in user's id, for links that carry it. */
    @JvmStatic
    var userId: Int = -1

    /** The intent for the link's screen, or null for a screen this app does not know. */
    @JvmStatic
    @JvmOverloads
    fun buildIntent(context: Context, model: DeeplinkModel?, userType: Int? = null): Intent? {
        // A null model or a null screen returns null, so navigate reports false.
        val screen = model?.screen ?: return null
        // When no user type is given, the tutor type is assumed; this decides which batch-details
        // activity opens and what HomeRoute receives.
        val type = userType ?: AppConstants.UserType2.TUTOR.value
        return when {
            screen in HOME_TABS -> HomeRoute.intentFor(context, type).putExtra("PARAM_TAB_NAME", screen)
            // Tutors get the tutor batch-details activity; any other type gets the student one.
            // Both receive the same batch-code and tab extras.
            screen == "SCREEN_BATCH_DETAILS" -> Intent().setClassName(
                context,
                if (type == AppConstants.UserType2.TUTOR.value) "$PKG.tutor.batchdetails.BatchDetailsActivity"
                else "$PKG.student.batchdetails.StudentBatchDetailsActivity"
            ).putExtra("PARAM_BATCH_CODE", model.paramOne).putExtra("param_open_tab", model.paramTwo)
            // A non-numeric or null paramOne becomes -1; for example "42" gives 42 and "abc" gives
            // -1.
            screen == "COURSE_DETAILS" -> Intent().setClassName(context, "$PKG.common.videostore.coursedetail.CourseDetailActivity")
                .putExtra("PARAM_COURSE_ID", model.paramOne?.toIntOrNull() ?: -1)
            screen == "UTIL_WEBVIEW" -> Intent().setClassName(context, "$PKG.common.aboutus.CommonWebViewActivity")
                .putExtra("PARAM_URL", model.paramOne)
            screen == "UTIL_BROWSER" -> Intent().setClassName(context, "$PKG.base.BottomSheetBaseActivity")
                .putExtra("DEEPLINK_MODEL", model)
            screen == "UTIL_LOGIN_REGISTRATION" -> Intent().setClassName(context, "$PKG.common.loginV2.LoginBottomSheetActivity")
                .putExtra("DEEPLINK_MODEL", model)
            else -> null
        }
    }

    @JvmStatic
    fun createIntent(context: Context, model: DeeplinkModel?): Intent? = buildIntent(context, model, null)

    /** The intent of a link to a screen this app knows (the store's content screen asks for the course details). */
    @JvmStatic
    fun getDeeplinkIntent(context: Context, model: DeeplinkModel?): Intent = requireNotNull(buildIntent(context, model, null))

    /** Opens the link's screen; returns false when the link names no known screen. */
    @JvmStatic
    @JvmOverloads
    fun navigate(context: Context, model: DeeplinkModel?, userType: Int? = null): Boolean {
        val intent = buildIntent(context, model, userType) ?: return false
        // Starting an activity from a non-Activity context, such as an application or service,
        // requires FLAG_ACTIVITY_NEW_TASK. An Activity keeps the new screen in its own task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Exceptions from startActivity, including a class name with no activity in the build, are
        // not caught here and reach the caller.
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    @JvmOverloads
    fun openDeeplink(context: Context, model: DeeplinkModel?, userType: Int? = null): Boolean = navigate(context, model, userType)

    @JvmStatic
    @JvmOverloads
    fun handleDeeplink(context: Context, model: DeeplinkModel?, userType: Int? = null): Boolean = navigate(context, model, userType)

    @JvmStatic
    fun open(context: Context, model: DeeplinkModel?): Boolean = navigate(context, model, null)

    @JvmStatic
    fun handle(context: Context, model: DeeplinkModel?, userType: Int?): Boolean = navigate(context, model, userType)
    /** The links of the app's help content. */
    object DeepLinkHandler {
        /** Opens the link's screen for a user of [userType]. */
        @JvmStatic
        fun navigate(context: Context, model: DeeplinkModel?, userType: Int?): Boolean = DeeplinkNavigator.navigate(context, model, userType)

        /** Opens the link's screen. */
        @JvmStatic
        fun openDeeplink(context: Context, model: DeeplinkModel?, userType: Int?): Boolean = DeeplinkNavigator.navigate(context, model, userType)

        /** Plays a help video: its link opens in the app that handles it. */
        @JvmStatic
        fun openHelpVideo(context: Context?, video: co.valmera.app.data.model.jwplayer.HelpVideoData?) {
            // A null context does nothing; a null video passes a null URL, which openUrl ignores.
            if (context != null) Logger.openUrl(context, video?.videoUrl)
        }
    }
}
