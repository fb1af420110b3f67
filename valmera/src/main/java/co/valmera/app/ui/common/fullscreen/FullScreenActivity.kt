/*
 * Shows a full-screen background image described by a deeplink, which arrives as JSON in the
 * PARAM_DEEP_LINK extra. The image can also be made tappable so that it opens a second deeplink.
 * onCreate parses the extra with Gson and passes the model to bindDeeplinkBackground. That method
 * loads the image from paramOne and decodes the tap target from paramTwo. If the extra is missing
 * or parsing fails, onBackPressed runs, and it opens the login landing screen first when this
 * activity is the task root.
 */
package co.valmera.app.ui.common.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.utils.ImageUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_full_screen.*
import lg.DeeplinkNavigator

class FullScreenActivity : BaseActivity() {
    private fun bindDeeplinkBackground(deeplinkModel: DeeplinkModel) {
        ImageUtils.loadImage(this.iv_fs_background, deeplinkModel.paramOne, R.drawable.splash_background)
        if (!TextUtils.isEmpty(deeplinkModel.paramTwo)) {
            val intentDeeplinkModel = DeeplinkModel()
            // paramTwo holds the tap target as comma-separated parts: screen, then its paramOne,
            // then its paramTwo. For example, "quiz,12" gives screen "quiz" and paramOne "12".
            val params = deeplinkModel.paramTwo?.split(",")
            when (params?.size) {
                1 -> // screen specified only
                    intentDeeplinkModel.screen = params[0]
                2 -> { // screen and paramOne specified
                    intentDeeplinkModel.screen = params[0]
                    intentDeeplinkModel.paramOne = params[1]
                }
                3 -> { // all three specified
                    intentDeeplinkModel.screen = params[0]
                    intentDeeplinkModel.paramOne = params[1]
                    intentDeeplinkModel.paramTwo = params[2]
                }
                else -> {
                    // Any other count, such as four parts, returns before a click listener is set,
                    // so the image cannot be tapped.
                    return
                }
            }
            iv_fs_background.setOnClickListener({ view -> openDeeplinkOnClick(intentDeeplinkModel, this, view) })
        }
        return
    }

    companion object {
        private fun openDeeplinkOnClick(intentDeeplinkModel: DeeplinkModel, context: Context, v: View?) {
            // A blank screen means the tap does nothing.
            if (!TextUtils.isEmpty(intentDeeplinkModel.screen)) {
                context.startActivity(DeeplinkNavigator.createIntent(context, intentDeeplinkModel))
            }
            return
        }
    }

    override fun onBackPressed() {
        // When this is the only activity in the task, the login landing screen is started before
        // finishing, so the app does not simply close.
        if (isTaskRoot) {
            startActivity(Intent(this, LoginLandingActivity::class.java))
        }
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen)
        if (intent.hasExtra("PARAM_DEEP_LINK")) {
            try {
                val deeplinkModel = Gson().fromJson(intent.getStringExtra("PARAM_DEEP_LINK"), DeeplinkModel::class.java)
                bindDeeplinkBackground(deeplinkModel)
            } catch (e: Exception) {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }
}
