package co.valmera.app.ui.antmedia.ui.session.activities

import com.google.gson.reflect.TypeToken

/**
 * Subclass fixes the generic type ArrayList<String>? for TypeToken at compile time.
 */
internal class StringListTypeToken : TypeToken<ArrayList<String>?>()
