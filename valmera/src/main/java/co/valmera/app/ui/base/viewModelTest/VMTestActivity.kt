/*
 * Screen that asks MViewModel for a student list and shows how the request is going. onCreate sets
 * the layout and gets the view model through ViewModelProvider, with appMessenger as the factory,
 * which starts loadStudents. onResume then observes getStudentsLiveData and hands each emitted
 * Resource to handleViewState. That method shows or hides progress by status, toasts the item
 * count or shows the error message.
 */
package co.valmera.app.ui.base.viewModelTest

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import s5.Resource
import t5.MViewModel

class VMTestActivity : BaseActivity() {

    lateinit var viewModel: MViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v_m_test)

        // The activity itself is passed as the owner, so the view model outlives configuration
        // changes; loadStudents() runs again on each new onCreate.
        viewModel = ViewModelProvider(this,appMessenger)[MViewModel::class.java].apply {
            loadStudents()
        }

    }

    override fun onResume() {
        super.onResume()
        viewModel.getStudentsLiveData().observe(this) {
            handleViewState(it)
        }
    }

    private fun handleViewState(resource: Resource<*>){
        when (resource.status) {
            ResourceStatus.LOADING ->{
                showProgress()
            }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                // If data is null, the safe call passes null as the count argument; data that is
                // not a list makes the cast throw.
                showToast(getString(R.string.data_received_hash_int, (resource.data as List<*>?)?.size))
                Log.d("Call","Success:\n${resource.data}")
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                showError(resource.error?.localizedMessage)
            }
            else -> {}
        }
    }

}
