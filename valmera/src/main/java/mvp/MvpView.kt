/*
 * The one callback the landing-screen presenter delivers: the fetched screens, which may be null.
 */
package mvp

import co.valmera.app.data.model.notifications.landing.LandingScreenResponseModel

/** The landing-screen picker as its presenter sees it. */
interface MvpView : s5.MvpView {
    fun onLandingScreenResponse(landingScreenResponse: LandingScreenResponseModel?)
}
