package helper

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/** The analytics preferences (the shared "valmera_pref" file). */
@Singleton
class PreferenceHelper @Inject constructor(context: Context) {
    val prefs = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
}
