package events

import co.valmera.app.utils.AppConstants

/** Tells a playing video of the student home what to do when the home pauses, resumes or stops. */
class PlayVideoEvent(val action: AppConstants.PlayerAction, val data: Any?)
