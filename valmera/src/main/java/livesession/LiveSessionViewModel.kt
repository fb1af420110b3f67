package livesession

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The live session's state, kept across the session screens (its members come with the live-session screen). */
class LiveSessionViewModel @Inject constructor() : ViewModel()
