package co.valmera.app.data.model.antmedia.createSessionRM

import annotations.Exposed
import annotations.JsonKey
import co.valmera.app.data.model.base.BaseResponseModel

/**
 * The JSON key data maps to createData; the wrapper inherits BaseResponseModel.
 */
data class CreateOVLiveSessionResponseModel(
    @Exposed
    @JsonKey("data")val createData: CreateData
): BaseResponseModel()
