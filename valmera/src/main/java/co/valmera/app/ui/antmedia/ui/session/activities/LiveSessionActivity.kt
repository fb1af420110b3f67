package co.valmera.app.ui.antmedia.ui.session.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import co.valmera.app.ui.base.BaseActivity

/**
 * The live class (the 100ms room the preview hands over to). The first commit holds only its
 * listeners and its intent's callers, not the screen itself, so it shows the session's title.
 */
class LiveSessionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("PARAM_TITLE")
        setContentView(TextView(this).apply { text = title })
    }

    companion object {
        fun getLiveSessionIntent(
            context: Context,
            isTutor: Boolean,
            sessionID: String,
            isDeeplink: Boolean,
            isExistingSession: String?,
            whoCalledMe: String,
            isAgora: Int?,
            sessionTitle: String?,
            paramList: String?,
            screenType: String,
            isHybridSession: Boolean,
            isTutorDeeplink: Boolean,
            lensFacing: Int,
            isTrialClass: Boolean,
            type: Int,
            isOwner: Boolean
        ): Intent = Intent(context, LiveSessionActivity::class.java)
            .putExtra("PARAM_IS_TUTOR", isTutor)
            .putExtra("LIVE_SESSION_ID", sessionID)
            .putExtra("PARAM_IS_DEEPLINK", isDeeplink)
            .putExtra("PARAM_IS_EXISTING_SESSION", isExistingSession)
            .putExtra("PARAM_WHO_CALLED_ME", whoCalledMe)
            .putExtra("PARAM_IS_AGORA", isAgora ?: -1)
            .putExtra("PARAM_TITLE", sessionTitle)
            .putExtra("PARAM_LIST", paramList)
            .putExtra("PARAM_SCREEN_TYPE", screenType)
            .putExtra("PARAM_IS_HYBRID_SESSION", isHybridSession)
            .putExtra("PARAM_IS_TUTOR_DEEPLINK", isTutorDeeplink)
            .putExtra("PARAM_LENS_FACING", lensFacing)
            .putExtra("PARAM_IS_TRIAL_CLASS", isTrialClass)
            .putExtra("PARAM_TYPE", type)
            .putExtra("PARAM_IS_OWNER", isOwner)
    }
}
