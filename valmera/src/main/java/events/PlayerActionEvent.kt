package events

import co.valmera.app.utils.AppConstants

/** Tells a playing video what to do when its screen pauses, resumes or stops. */
class PlayerActionEvent(val action: AppConstants.PlayerAction, val data: Any?)
