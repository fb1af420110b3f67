/*
 * Binds EnquiryActivitiesViewHolder's view fields from a row view and routes taps on the
 * status-update TextView to the holder's onFollowupStatusUpdateClicked. A
 * DebouncingOnClickListener drops rapid repeat taps. The constructor does all the binding; unbind
 * clears the fields and that listener and may be called only once.
 */
package co.valmera.app.ui.tutor.enquiry.details

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import co.valmera.app.R
import com.github.siyamed.shapeimageview.CircularImageView

class `EnquiryActivitiesAdapter$EnquiryActivitiesViewHolder_ViewBinding`
/**
 * @param viewHolder Target view holder for the bindings.
 * @param view       Root view from which the bindings should be looked up.
 */
constructor(viewHolder: EnquiryActivitiesAdapter.EnquiryActivitiesViewHolder, view: View) : Unbinder {

    private var target: EnquiryActivitiesAdapter.EnquiryActivitiesViewHolder? = viewHolder

    private var statusUpdateView: View? = null

    override fun unbind() {
        // Because target is nulled, a second unbind throws IllegalStateException.
        val target = this.target
                ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.view_activity_color = null
        target.civ_activity = null
        target.tv_activity = null
        target.tv_activity_date = null
        target.tv_activity_time = null
        target.tv_followup_status_update = null

        // The init block always sets this, so the assertion holds on the first unbind.
        statusUpdateView!!.setOnClickListener(null)
        statusUpdateView = null
    }

    init {
        // Unlike the required lookups below, findViewById leaves the field null instead of
        // throwing when the id is missing.
        viewHolder.view_activity_color = view.findViewById(R.id.view_activity_color)
        // Each required lookup throws if the id is absent or the view has the wrong type; the
        // quoted string names the field in that error.
        viewHolder.civ_activity = Utils.findRequiredViewAsType(view, R.id.civ_activity, "field 'civ_activity'", CircularImageView::class.java)
        viewHolder.tv_activity  = Utils.findRequiredViewAsType(view, R.id.tv_activity, "field 'tv_activity'", TextView::class.java)
        viewHolder.tv_activity_date  = Utils.findRequiredViewAsType(view, R.id.tv_activity_date, "field 'tv_activity_date'", TextView::class.java)
        viewHolder.tv_activity_time  = Utils.findRequiredViewAsType(view, R.id.tv_activity_time, "field 'tv_activity_time'", TextView::class.java)

        // The view is looked up once and used both for the field and for the click listener.
        val statusUpdate = Utils.findRequiredView(view, R.id.tv_followup_status_update, "method 'onFollowupStatusUpdateClicked'")
        viewHolder.tv_followup_status_update = Utils.castView(statusUpdate, R.id.tv_followup_status_update, "field 'tv_followup_status_update'", TextView::class.java)
        statusUpdateView = statusUpdate
        statusUpdate.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                viewHolder.onFollowupStatusUpdateClicked()
            }
        })
    }
}
