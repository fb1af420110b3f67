/*
 * Holds the data payload of a create-live-session response, which CreateOVLiveSessionResponseModel
 * reads from the JSON key data.
 */
package co.valmera.app.data.model.antmedia.createSessionRM

import com.google.gson.annotations.Expose
import co.valmera.app.data.model.base.BaseResponseModel

/**
 * Flags such as isTextAnimationEnabled and isTrial are Ints, not Booleans; title and tittle are
 * separate fields.
 */
data class CreateData(@Expose
                        val session: Session, @Expose
                        val appLogo: String, @Expose
                        val isTextAnimationEnabled: Int, @Expose
                        val title: String, @Expose
                        val tittle: String, @Expose
                        val tutorLogo: String, @Expose
                        val tutorName: String,
                      val isTrial:Int,
                        val baseCourseId: Int) : BaseResponseModel()
