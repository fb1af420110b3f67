/*
 * Defines the fixed option sets of the enquiry screens as Selectable items. Each item pairs a
 * translated label from resources with the value the server uses. Every getX call builds new
 * objects, so a selection made on one list never leaks into another, and each lookup searches a
 * new list. All three classes are Parcelable, and the selected flag is parcelled with them.
 */
package co.valmera.app.data.model.enquiry

import android.content.Context
import co.valmera.app.R
import co.valmera.app.ui.base.Selectable
import kotlinx.parcelize.Parcelize

/** An enquiry's status: its label, the value the server keeps, the colour its dot is drawn in. */
@Parcelize
class EnquiryStatus @JvmOverloads constructor(val name: String, val value: String, val colorCode: String, private var selected: Boolean = false) : Selectable {
    /**
     * Selectable's item id is the server value, not the label, so ids stay the same whatever the
     * app language.
     */
    override fun isSelected() = selected
    override fun setIsSelected(isSelected: Boolean) { selected = isSelected }
    override fun getItemId() = value
    override fun getItemName() = name

    companion object {
        @JvmStatic
        fun getEnquiryStatuses(context: Context) = arrayListOf(
            EnquiryStatus(context.getString(R.string.enquiry_status_open), "open", "#2196F3"),
            EnquiryStatus(context.getString(R.string.enquiry_status_interested), "interested", "#FF9800"),
            EnquiryStatus(context.getString(R.string.enquiry_status_converted), "converted", "#4CAF50"),
            EnquiryStatus(context.getString(R.string.enquiry_status_closed), "closed", "#9E9E9E")
        )

        /**
         * Compares without regard to case, so "OPEN" finds the open status; an unknown or null
         * value returns null.
         */
        @JvmStatic
        fun valueOfStatusValue(value: String?, context: Context) = getEnquiryStatuses(context).firstOrNull { it.value.equals(value, true) }

        /**
         * Accepts either the label or the server value, and returns null when context is null or
         * nothing matches. For example, "converted" matches by value even when the label is
         * translated.
         */
        @JvmStatic
        fun valueOfStatusName(name: String?, context: Context?) =
            context?.let { c -> getEnquiryStatuses(c).firstOrNull { it.name.equals(name, true) || it.value.equals(name, true) } }
    }
}

/** A kind of follow-up (a call, a demo class, a counselling session) with its icon. */
@Parcelize
class EnquiryFollowup @JvmOverloads constructor(val name: String, val value: String, val icon: Int, private var selected: Boolean = false) : Selectable {
    override fun isSelected() = selected
    override fun setIsSelected(isSelected: Boolean) { selected = isSelected }
    override fun getItemId() = value
    override fun getItemName() = name

    companion object {
        /**
         * The list has the same order on every call: call, demo, counselling. The icons are
         * drawable resource ids.
         */
        @JvmStatic
        fun getEnquiryFollowups(context: Context) = arrayListOf(
            EnquiryFollowup(context.getString(R.string.call), "call", R.drawable.ic_call_green),
            EnquiryFollowup(context.getString(R.string.demo_class), "demo", R.drawable.ic_demo_class),
            EnquiryFollowup(context.getString(R.string.counselling), "counselling", R.drawable.ic_counselling)
        )

        @JvmStatic
        fun valueOfFollowupValue(value: String?, context: Context) = getEnquiryFollowups(context).firstOrNull { it.value.equals(value, true) }

        /**
         * Unlike valueOfStatusName, this matches only the label. A server value such as "demo"
         * finds nothing unless the label happens to equal it.
         */
        @JvmStatic
        fun valueOfFollowupName(name: String?, context: Context?) =
            context?.let { c -> getEnquiryFollowups(c).firstOrNull { it.name.equals(name, true) } }
    }
}

/** A date range of the enquiry filter (or an activity state: done, missed, upcoming). */
@Parcelize
class EnquiryDate @JvmOverloads constructor(val value: String, val name: String, val icon: Int, private var selected: Boolean = false) : Selectable {
    override fun isSelected() = selected
    override fun setIsSelected(isSelected: Boolean) { selected = isSelected }
    override fun getItemId() = value
    override fun getItemName() = name

    companion object {
        /**
         * Here value comes before name, the reverse of the other two classes. Every date is given
         * 0 as its icon, which is not a valid resource id.
         */
        @JvmStatic
        fun getEnquiryDates(context: Context) = arrayListOf(
            EnquiryDate("alldays", context.getString(R.string.all_days), 0),
            EnquiryDate("last7days", context.getString(R.string.last_7_days), 0),
            EnquiryDate("last14days", context.getString(R.string.last_14_days), 0),
            EnquiryDate("lastmonth", context.getString(R.string.last_month), 0),
            EnquiryDate("custom", context.getString(R.string.custom_dates), 0)
        )
    }
}
