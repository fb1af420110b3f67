/*
 * The result is nullable, so callers must handle a host that returns no details.
 */
package callbacks

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails

/** What a home's tabs and dialogs ask of the home: the org's details. */
interface ActivityCallback {
    fun getOrganizationDetails(): OrganizationDetails?
}
