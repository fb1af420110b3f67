package adapters

import android.content.Context
import co.valmera.app.data.model.enquiry.EnquiryStatus

/** The enquiry form's status spinner: the statuses' names. */
class EnquiryStatusAdapter(context: Context, statuses: ArrayList<EnquiryStatus>) :
    android.widget.ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, statuses.map { it.name })
