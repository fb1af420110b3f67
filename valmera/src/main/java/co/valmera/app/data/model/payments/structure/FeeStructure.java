/*
 * Describes a fee structure read from JSON: its amount, tax type, optional instalment list, linked
 * batches, payment type and EMI flag. It also serves as a selectable list item: getItemId and
 * getItemName are built from id and name, and a local isSelected flag tracks selection.
 * writeToParcel and the Parcel constructor move every field in one fixed order. They put a
 * presence byte before each nullable list and before paymentType, and use writeValue for the
 * nullable id and ezEMIAllowed.
 */
package co.valmera.app.data.model.payments.structure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;

public class FeeStructure extends BaseResponseModel implements Selectable {

    /**
     * Boxed so the JSON can leave it null. getId unboxes it, so calling getId while id is null
     * throws NullPointerException, and so does getItemId, which goes through getId.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("amount")
    private double amount;
    @Expose
    @SerializedName("taxType")
    private int taxType;
    /**
     * Null when the JSON has no instalments key; the Parcel code keeps a null list distinct from
     * an empty one.
     */
    @Expose
    @SerializedName("instalments")
    private ArrayList<StructureInstalment> instalments;
    @Expose
    @SerializedName("autoStructure")
    private int autoStructure;
    @Expose
    @SerializedName("batchIds")
    private ArrayList<BatchBaseModel> batchIds;
    @Expose
    @SerializedName("paymentType")
    private Integer paymentType;

    @Expose
    @SerializedName("ezEMIAllowed")
    private Integer ezEMIAllowed = AppConstants.YesNo.NO.getValue();

    /**
     * Selection state for the list UI. It has no Gson annotations but is still written to the
     * Parcel.
     */
    private boolean isSelected;

    public FeeStructure() {
    }


    public static final Creator<FeeStructure> CREATOR = new Creator<FeeStructure>() {
        @Override
        public FeeStructure createFromParcel(Parcel in) {
            return new FeeStructure(in);
        }

        @Override
        public FeeStructure[] newArray(int size) {
            return new FeeStructure[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public int getAutoStructure() {
        return autoStructure;
    }

    public ArrayList<BatchBaseModel> getBatchIds() {
        return batchIds;
    }

    public int getId() {
        return id;
    }

    public ArrayList<StructureInstalment> getInstalments() {
        return instalments;
    }

    public String getName() {
        return name;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public int getTaxType() {
        return taxType;
    }

    public Integer getEzEMIAllowed() {
        return ezEMIAllowed;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAutoStructure(int autoStructure) {
        this.autoStructure = autoStructure;
    }

    public void setBatchIds(ArrayList<BatchBaseModel> batchIds) {
        this.batchIds = batchIds;
    }

    public void setEzEMIAllowed(Integer ezEMIAllowed) {
        this.ezEMIAllowed = ezEMIAllowed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstalments(ArrayList<StructureInstalment> instalments) {
        this.instalments = instalments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    /**
     * Parses the string item id back into id, so "42" sets id to 42 and getItemId then returns
     * "42". A non-numeric string or null throws NumberFormatException.
     */
    public void setItemId(String itemId) {
        setId(Integer.parseInt(itemId));
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getItemId() {
        return String.valueOf(getId());
    }

    @Override
    public String getItemName() {
        return getName();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, including each presence
     * byte, because Parcel stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.amount);
        dest.writeInt(this.taxType);
        // A 0 byte stands for a null list, and a 1 byte for a list whose contents follow. An empty
        // list writes 1 and then zero elements, so it comes back empty rather than null.
        if (instalments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.instalments);
        }
        dest.writeInt(this.autoStructure);
        if (batchIds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.batchIds);
        }
        if (paymentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Only written after a 1 byte, because writeInt takes an unboxed int and unboxing a
            // null paymentType would throw.
            dest.writeInt(this.paymentType);
        }
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        // writeValue keeps a null ezEMIAllowed, for example from a JSON null, across the round trip.
        dest.writeValue(this.ezEMIAllowed);
    }

    public FeeStructure(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.amount = in.readDouble();
        this.taxType = in.readInt();
        // Only a 1 byte means a list follows; otherwise instalments stays null and nothing more is
        // read for it.
        if (in.readByte() == 1) {
            this.instalments = new ArrayList<>();
            // readList needs this class loader to rebuild each StructureInstalment from its
            // Parcelable data.
            in.readList(this.instalments, StructureInstalment.class.getClassLoader());
        } else {
            this.instalments = null;
        }
        this.autoStructure = in.readInt();
        if (in.readByte() == 1) {
            this.batchIds = new ArrayList<>();
            in.readList(this.batchIds, BatchBaseModel.class.getClassLoader());
        } else {
            this.batchIds = null;
        }
        // Unlike the list checks, this one tests for 0; since writeToParcel only ever writes 0 or
        // 1, both forms agree.
        if (in.readByte() == 0) {
            this.paymentType = null;
        } else {
            this.paymentType = in.readInt();
        }
        this.isSelected = in.readByte() != 0;
        this.ezEMIAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
