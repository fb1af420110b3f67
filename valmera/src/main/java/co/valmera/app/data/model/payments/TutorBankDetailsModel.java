/*
 * Gson fills the reply's "data" object into the nested TutorBankDetails. That class exposes only
 * getters, so the rest of the app cannot change the account fields; they change only when a new
 * reply is parsed. Any field absent from the JSON reads back as null.
 */
package co.valmera.app.data.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;

/** The bank account a tutor is paid into. */
public class TutorBankDetailsModel extends BaseResponseModel {

    @Expose
    @SerializedName("data")
    private TutorBankDetails data;

    public TutorBankDetails getData() { return data; }

    public static class TutorBankDetails {
        @Expose
        @SerializedName("beneficiaryName")
        private String beneficiaryName;
        @Expose
        @SerializedName("accountNumber")
        private String accountNumber;
        @Expose
        @SerializedName("ifscCode")
        private String ifscCode;

        public String getBeneficiaryName() { return beneficiaryName; }

        public String getAccountNumber() { return accountNumber; }

        public String getIfscCode() { return ifscCode; }
    }
}
