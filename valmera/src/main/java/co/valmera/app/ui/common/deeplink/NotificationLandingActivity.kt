/*
 * Runs when a push notification is opened and routes the user based on the JSON payload passed in
 * the extras. The raw payload is first reported to the presenter. The parsed object then selects
 * one of four targets: deeplink navigation, an external app for a URL, the in-app web view, or a
 * landing screen chosen from the logged-in role. The activity finishes after starting the target,
 * so it leaves nothing on the back stack.
 */
package co.valmera.app.ui.common.deeplink

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.pushNotification.GenericPushModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.student.home.StudentHomeActivity
import co.valmera.app.ui.tutor.home.HomeActivity
import co.valmera.app.utils.AppConstants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lg.DeeplinkNavigator
import org.json.JSONObject
import p6.NotificationLandingPresenter
import javax.inject.Inject

class NotificationLandingActivity : BaseActivity() {
    @Inject
    lateinit var presenter: NotificationLandingPresenter<Any>

    private fun initDependencies() {
        component.inject(this)
        presenter.onAttach(this@NotificationLandingActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDependencies()
        val extras: Bundle? = intent.extras
        // A missing extra becomes an empty string, which the JSONObject constructor rejects, so
        // data ends up null and the user gets the plain landing screen.
        val pushData: String = extras?.getString("param_json_object") ?: ""
        val data: JSONObject? = try {
            JSONObject(pushData)
        } catch (e: Exception) {
            null
        }
        // The presenter receives the raw string even when it failed to parse.
        presenter.onNotificationOpened(pushData)

        if (data != null) {
            if (data.optString("type") == AppConstants.PushType.NEW_PUSH.value) {
                // The whole payload is re-serialised and mapped onto GenericPushModel through the
                // type token declared below.
                val model: GenericPushModel = Gson().fromJson(data.toString(), PushModelTypeToken().type)
                // A deeplink is only followed when external opening is not specified
                if (model.openLinkExternally == AppConstants.YesNo.INVALID.value && !model.deeplink.isNullOrEmpty()) {
                    val deeplinkModel = Gson().fromJson(model.deeplink, DeeplinkModel::class.java)
                    DeeplinkNavigator.navigate(this, deeplinkModel, presenter.getLoggedInUser().type)
                } else if (model.openLinkExternally == AppConstants.YesNo.YES.value) {
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(model.openUrl))
                        startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else {
                    // When external opening is neither unspecified nor YES, a non-empty URL opens
                    // in the in-app web view with sharing enabled, and an empty one falls back to
                    // the landing screen.
                    if (model.openUrl.isNotEmpty()) {
                        val intent = Intent(this, CommonWebViewActivity::class.java)
                        intent.putExtra("PARAM_URL", model.openUrl)
                        intent.putExtra("PARAM_SHOW_SHARE", true)
                        startActivity(intent)
                    } else {
                        startActivity(getLandingIntent())
                    }
                }
            } else {
                // For any other push type, the deeplink field holds a JSON string that is parsed
                // into DeeplinkModel and navigated using the logged-in user's type.
                if (data.optString("deeplink").length > 0) {
                    val deeplinkModel = Gson().fromJson(data.getString("deeplink"), DeeplinkModel::class.java)
                    DeeplinkNavigator.navigate(this, deeplinkModel, presenter.getLoggedInUser().type)
                } else {
                    val openIntent = getLandingIntent()
                    // The landing screen receives the push type and the raw payload so it can
                    // react to the notification itself.
                    openIntent.putExtra("type", data.optString("type"))
                    openIntent.putExtra("param_json_object", pushData)
                    startActivity(openIntent)
                }
            }
        } else
            startActivity(getLandingIntent())


        finish()
    }

    /**
     * Order matters: a tutor login wins first, and shouldOpenLogin is checked before the student
     * check, so a student for whom it returns true is sent to login rather than home.
     */
    private fun getLandingIntent(): Intent {
        return when {
            presenter.isTutorLoggedIn() -> Intent(this, HomeActivity::class.java)
            presenter.shouldOpenLogin() -> Intent(this, LoginLandingActivity::class.java)
            presenter.isStudentLoggedIn() -> Intent(this, StudentHomeActivity::class.java)
            else -> Intent(this, LoginLandingActivity::class.java)
        }
    }

    /**
     * A TypeToken subclass captures GenericPushModel as a concrete type for Gson.
     */
    class PushModelTypeToken : TypeToken<GenericPushModel>()
}
