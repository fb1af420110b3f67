/*
 * Captures the generic type ArrayList<Int> so Gson can deserialize integer lists.
 */
package co.valmera.app.ui.common.videostore.editCourse

import com.google.gson.reflect.TypeToken

class IntegerListToken: TypeToken<ArrayList<Int>>()
