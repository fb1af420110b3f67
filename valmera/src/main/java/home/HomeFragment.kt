package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment
import co.valmera.app.data.model.dynamiccards.Fixed.FixedModel
import co.valmera.app.data.model.tabs.CallHelpModel

/**
 * The homes' home and grow tabs (the tutor home names it CallHelpFragment): the cards of the tab's
 * query. The first commit does not hold its card list, so the tab shows an empty page; it keeps the
 * query, the subscription card and the screen it was made for.
 */
class HomeFragment : BaseFragment() {
    private var callHelp: CallHelpModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    /** The tutor home's call button: the call-for-help card this tab shows. */
    fun setupCallHelp(callHelp: CallHelpModel) {
        this.callHelp = callHelp
    }

    companion object {
        @JvmStatic
        fun newInstance(query: String?, subscription: FixedModel?, isChild: Boolean, screen: String?) = HomeFragment().apply {
            arguments = Bundle().apply {
                putString("PARAM_QUERY", query)
                putString("PARAM_SUBSCRIPTION", com.google.gson.Gson().toJson(subscription))
                putBoolean("PARAM_IS_CHILD", isChild)
                putString("PARAM_SCREEN", screen)
            }
        }
    }
}
