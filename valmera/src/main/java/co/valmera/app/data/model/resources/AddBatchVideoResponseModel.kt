package co.valmera.app.data.model.resources

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

/**
 * The "data" payload stays null when the server omits it, so callers must null-check it.
 */
data class AddBatchVideoResponseModel(
    @a_2
    @c_2("data")
    var addResourceResponseData: AddResourceResponseData? = null,
) : BaseResponseModel()
