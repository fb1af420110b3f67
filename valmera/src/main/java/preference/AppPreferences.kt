package preference

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/** The app's preferences (the shared "valmera_pref" file). */
@Singleton
class AppPreferences @Inject constructor(context: Context) {
    val prefs = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
}
