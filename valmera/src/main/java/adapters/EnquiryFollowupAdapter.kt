package adapters

import android.content.Context
import co.valmera.app.data.model.enquiry.EnquiryFollowup

/** The enquiry form's follow-up spinner: the follow-up kinds' names. */
class EnquiryFollowupAdapter(context: Context, followups: ArrayList<EnquiryFollowup>) :
    android.widget.ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, followups.map { it.name })
