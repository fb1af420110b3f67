package co.valmera.app.ui.antmedia.ui.session.activities

import fq.a_2

/**
 * Subclass fixes the generic type ArrayList<String>? for a_2 at compile time.
 */
internal class StringListTypeToken : a_2<ArrayList<String>?>()
