/*
 * Keeps ArrayList<String> at runtime so Gson can parse string lists.
 */
package co.valmera.app.ui.common.offline.player

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>() {}
