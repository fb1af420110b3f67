package co.valmera.app.data.model.antmedia.createSessionRM

import annotations.Exposed
import co.valmera.app.data.model.base.BaseResponseModel

data class CreateData(@Exposed
                        val session: Session, @Exposed
                        val appLogo: String, @Exposed
                        val isTextAnimationEnabled: Int, @Exposed
                        val title: String, @Exposed
                        val tittle: String, @Exposed
                        val tutorLogo: String, @Exposed
                        val tutorName: String,
                      val isTrial:Int,
                        val baseCourseId: Int) : BaseResponseModel()
