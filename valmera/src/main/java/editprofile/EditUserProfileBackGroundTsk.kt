package editprofile

import android.os.Handler
import android.os.Looper
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * A profile section's update in the background: each picked file (uploadFile) is uploaded
 * first and its link becomes the field's value, then the presenter sends the section; if an
 * upload fails (or brings no link) nothing is sent and the user is told.
 */
class EditUserProfileBackGroundTsk(
    private val items: ArrayList<InfoItemModel>,
    private val presenter: EditUserProfilePresenter<EditUserProfileView>,
    private val userId: Int
) {
    fun execute() {
        val main = Handler(Looper.getMainLooper())
        Thread {
            var failed = false
            items.filter { it.uploadFile && !it.value.isNullOrEmpty() }.forEach { item ->
                val file = File(item.value)
                try {
                    val part = MultipartBody.Part.createFormData("file", file.name,
                        file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                    val url = presenter.getDataManager().uploadAttachment(part).blockingFirst()
                        .getAsJsonObject("data")?.get("url")?.asString
                    if (!url.isNullOrEmpty()) {
                        item.value = url
                        item.uploadFile = false
                    } else failed = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    failed = true
                }
            }
            main.post {
                if (failed) {
                    presenter.mvpView.hideProgress()
                    presenter.mvpView.showToastRes(R.string.failed_to_upload)
                } else presenter.updateProfile(userId, items)
            }
        }.start()
    }
}
