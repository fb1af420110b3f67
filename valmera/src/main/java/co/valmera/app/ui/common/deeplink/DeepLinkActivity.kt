/*
 * Handles a view intent by reading the URI path segments and opening a batch details screen for
 * the signed-in role. The presenter is injected and attached first, because its role checks drive
 * every branch. Tutors go to the tutor batch screen. Students and parents go to the student one.
 * Anyone else goes to the login landing screen.
 */
package co.valmera.app.ui.common.deeplink

import android.content.Intent
import android.os.Bundle
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import lg.Logger
import p6.DeepLinkPresenter
import java.util.Locale
import javax.inject.Inject

class DeepLinkActivity : BaseActivity() {
    @Inject
    lateinit var presenter: DeepLinkPresenter<Any>

    private fun initDependencies() {
        component.inject(this)
        presenter.onAttach(this@DeepLinkActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)
        initDependencies()
        // Any intent other than a view action closes the activity at once.
        if (intent.action != null && intent.action == Intent.ACTION_VIEW) {
            try {
                val pathSegments = intent.data?.pathSegments
                if(presenter.isTutor()){
                    // The batch code sits at index 2, so at least three segments are needed; for
                    // /x/y/AB12/notes the segments are [x, y, AB12, notes], giving code AB12 and
                    // tab NOTES.
                    if(pathSegments!=null && pathSegments.size > 2){
                        val deepLinkIntent = Intent(this, BatchDetailsActivity::class.java)
                        deepLinkIntent.putExtra("PARAM_BATCH_CODE", pathSegments[2])
                        if (pathSegments.size>3) {
                            // The optional fourth segment is uppercased with the device locale
                            // before it is passed on as the tab name.
                            deepLinkIntent.putExtra("param_open_tab",
                                pathSegments[3].uppercase(Locale.getDefault())
                            )
                        }
                        startActivity(deepLinkIntent)
                        finish()
                    }
                }else{
                    // This is reached only when the user is not a tutor, so a user with none of
                    // the three roles is sent to login whatever the link holds.
                    if(!presenter.isStudent() && !presenter.isParent()){
                        startActivity(Intent(this, LoginLandingActivity::class.java))
                        finish()
                    }else if(pathSegments!=null && pathSegments.size > 2){
                        val deepLinkIntent = Intent(this, StudentBatchDetailsActivity::class.java)
                        deepLinkIntent.putExtra("PARAM_BATCH_CODE", pathSegments[2])
                        if (pathSegments.size>3) {
                            deepLinkIntent.putExtra("param_open_tab",
                                pathSegments[3].uppercase(Locale.getDefault())
                            )
                        }
                        startActivity(deepLinkIntent)
                        finish()
                    }
                }
            } catch (e: Exception) {
                Logger.w(e)
                showToastRes(R.string.error_loading)
                finish()
            }
        } else
            finish()
    }
}
