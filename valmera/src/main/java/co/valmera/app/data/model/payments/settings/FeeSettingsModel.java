/*
 * Wraps a fee settings response: the base response fields come from BaseResponseModel, and the
 * JSON data object is read into a FeeSettings instance.
 */
package co.valmera.app.data.model.payments.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;

public class FeeSettingsModel extends BaseResponseModel {

    @Expose
    @SerializedName("data")
    private FeeSettings feeSettings;

    public FeeSettings getFeeSettings() {
        return feeSettings;
    }

    public void setFeeSettings(FeeSettings feeSettings) {
        this.feeSettings = feeSettings;
    }
}
