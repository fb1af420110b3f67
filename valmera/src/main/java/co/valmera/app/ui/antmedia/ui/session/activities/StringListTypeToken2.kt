package co.valmera.app.ui.antmedia.ui.session.activities

import fq.a_2

/**
 * Same generic type as StringListTypeToken, kept as a separate class.
 */
internal class StringListTypeToken2 : a_2<ArrayList<String>?>()
