/*
 * Shows an enquiry's activities in a RecyclerView. Each row shows the followup name, a colour
 * strip and icon picked by followup type, and the end time split into date and time by the
 * presenter. The adapter keeps one list instance, which setActivities changes in place and
 * onBindViewHolder reads by position. Taps on a row's status-update view go to the listener set
 * through setListener, with the EnquiryActivity at the holder's current position.
 */
package co.valmera.app.ui.tutor.enquiry.details

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import co.valmera.app.R
import co.valmera.app.data.model.enquiry.EnquiryActivity
import co.valmera.app.data.model.enquiry.EnquiryFollowup
import com.github.siyamed.shapeimageview.CircularImageView
import ie.DateFormattingPresenter as EnquiryActivitiesPresenter
import ie.EnquiryActivitiesPresenter as EnquiryDetailsView
import utils.DrawableUtils as ResourceUtils
import base.BaseViewHolder

class EnquiryActivitiesAdapter(private val context: Context, private val enquiriesActivities: ArrayList<EnquiryActivity>,
                               private val presenter: EnquiryActivitiesPresenter<EnquiryDetailsView>) : RecyclerView.Adapter<EnquiryActivitiesAdapter.EnquiryActivitiesViewHolder>() {

    /**
     * Null until setListener is called; taps are ignored while it stays null.
     */
    private var listener: OnFollowupStatusUpdateListener? = null
    override fun getItemCount(): Int {
        return enquiriesActivities.size
    }

    override fun onBindViewHolder(holder: EnquiryActivitiesViewHolder, position: Int) {

        with(enquiriesActivities[position]){
            // When this returns null, the name, strip and icon are not set in this call.
            val enquiryFollowup = EnquiryFollowup.valueOfFollowupValue(this.type, context)

            enquiryFollowup?.let {
                holder.tv_activity!!.text = it.name
                when {
                    // The match ignores case, so "CALL" also gives the green strip; values other
                    // than these three leave strip and icon unset.
                    it.value.equals("call", true) -> {
                        // Set Green
                        holder.view_activity_color!!.background = ResourceUtils.getDrawable(R.drawable.shape_rectangle_filled_green_r10_bl_tl, context)
                        holder.civ_activity!!.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_call_green, context))
                    }
                    it.value.equals("demo", true) -> {
                         // Set Orange
                        holder.view_activity_color!!.background = ResourceUtils.getDrawable(R.drawable.shape_rectangle_filled_orange_r10_bl_tl, context)
                        holder.civ_activity!!.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_demo_class, context))
                    }
                    it.value.equals("counselling", true) -> {
                        // Set Blue
                        holder.view_activity_color!!.background = ResourceUtils.getDrawable(R.drawable.shape_rectangle_filled_blue_r10_bl_tl, context)
                        holder.civ_activity!!.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_counselling, context))
                    }
                }
            }
            // Date and time are set only when endTime is non-empty; otherwise both are
            // cleared.
            if (!TextUtils.isEmpty(this.endTime)){
                // Both calls get the same pattern, which expects milliseconds and a literal Z
                // suffix.
                holder.tv_activity_date!!.text = presenter.formatDate(this.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                holder.tv_activity_time!!.text = presenter.formatTime(this.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            } else {
                // Clearing is needed because holders are recycled and would otherwise keep a
                // previous row's date and time.
                holder.tv_activity_date!!.text = ""
                holder.tv_activity_time!!.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnquiryActivitiesAdapter.EnquiryActivitiesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_enquiry_activity_list, parent, false)
        return EnquiryActivitiesViewHolder(context, view)
    }

    fun setListener(listener: OnFollowupStatusUpdateListener?) {
        this.listener = listener
    }

    /**
     * A null argument throws at the assertion. The list is changed in place rather than replaced,
     * and notifyDataSetChanged then rebinds every row.
     */
    fun setActivities(activities: ArrayList<EnquiryActivity>?) {
        this.enquiriesActivities.clear()
        this.enquiriesActivities.addAll(activities!!)
        notifyDataSetChanged()
    }

    /**
     * Inner, so its click handler can read the outer listener and list.
     */
    inner class EnquiryActivitiesViewHolder(context: Context?, itemView: View?) : BaseViewHolder(context, itemView) {
        @BindView(R.id.view_activity_color)
        @JvmField
        var view_activity_color: View? = null

        @BindView(R.id.civ_activity)
        @JvmField
        var civ_activity: CircularImageView? = null

        @BindView(R.id.tv_followup_status_update)
        @JvmField
        var tv_followup_status_update: TextView? = null

        @BindView(R.id.tv_activity)
        @JvmField
        var tv_activity: TextView? = null

        @BindView(R.id.tv_activity_date)
        @JvmField
        var tv_activity_date: TextView? = null

        @BindView(R.id.tv_activity_time)
        @JvmField
        var tv_activity_time: TextView? = null

        init {
            // Binds the annotated fields and the @OnClick handler to the inflated row.
            ButterKnife.bind(this, itemView!!)
        }

        @OnClick(R.id.tv_followup_status_update)
        fun onFollowupStatusUpdateClicked(){
            // adapterPosition is NO_POSITION while a row is being removed or not yet laid out, so
            // the guard keeps the list index in range.
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener!!.onFollowupStatusUpdate(enquiriesActivities[pos])
            }
        }
    }

    /**
     * Receives the tapped EnquiryActivity from onFollowupStatusUpdateClicked.
     */
    interface OnFollowupStatusUpdateListener {
        fun onFollowupStatusUpdate(enquiryActivity: EnquiryActivity?)
    }
}
