/*
 * Models a student's fee record (structure id, name, tax and discount values, instalments and
 * discounted amounts) as parsed by Gson, plus selection state the UI keeps locally. Through its
 * Selectable overrides it exposes the id and name as a string item id and item name, together with
 * an isSelected flag for pickers. writeToParcel and the Parcel constructor move every field,
 * server and local, in one fixed order. Each of the three nullable lists gets a flag byte before
 * it, and the student object goes through writeValue. Changing a field means editing both methods
 * at the same position; otherwise later fields are read from the wrong bytes.
 */
package co.valmera.app.data.model.payments.feerecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;

public class FeeRecord implements Selectable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("student")
    private StudentBaseModel student;

    @Expose
    @SerializedName("structureId")
    private int structureId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("taxType")
    private int taxType;

    @Expose
    @SerializedName("discount")
    private int discount;

    @Expose
    @SerializedName("numberOfInstalments")
    private int numberOfInstalments;

    @Expose
    @SerializedName("dateOfJoining")
    private String dateOfJoining;

    @Expose
    @SerializedName("instalments")
    private ArrayList<FeeRecordInstalment> instalments;

    /**
     * The JSON key gstinType maps to gstType, which defaults to -1 and so reads -1 when the JSON
     * lacks that key.
     */
    @Expose
    @SerializedName("gstinType")
    private int gstType = -1;

    @Expose
    @SerializedName("discountedAmount")
    private double discountedAmount;

    @Expose
    @SerializedName("discountedAmountPaid")
    private double discountedAmountPaid;

    @Expose
    @SerializedName("handlingFeePayerType")
    private int handlingFeePayerType;

    /**
     * Defaults to the NO value from AppConstants.YesNo when the JSON omits ezEMIActive.
     */
    @Expose
    @SerializedName("ezEMIActive")
    private int ezEMIActive = AppConstants.YesNo.NO.getValue();

    /**
     * The fields from here on have no JSON annotations and hold screen state: the selection flag,
     * selected and deselected students, a select-all int and a filter text. They are still
     * parceled, so this state travels along with the server data.
     */
    private boolean isSelected;
    private ArrayList<StudentBaseModel> localSelectedStudents;
    private ArrayList<StudentBaseModel> localDeselectedStudents;
    private int localIsAllSelected;
    private String localFilterString;

    public FeeRecord() {
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public int getDiscount() {
        return discount;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public double getDiscountedAmountPaid() {
        return discountedAmountPaid;
    }

    public int getEzEMIActive() {
        return ezEMIActive;
    }

    public int getGstType() {
        return gstType;
    }

    public int getHandlingFeePayerType() {
        return handlingFeePayerType;
    }

    public int getId() {
        return id;
    }

    public ArrayList<FeeRecordInstalment> getInstalments() {
        return instalments;
    }

    /**
     * Turns the int id into text for Selectable; for example, id 42 gives "42".
     */
    @Override
    public String getItemId() {
        return String.valueOf(getId());
    }

    @Override
    public String getItemName() {
        return getName();
    }

    public ArrayList<StudentBaseModel> getLocalDeselectedStudents() {
        return localDeselectedStudents;
    }

    public String getLocalFilterString() {
        return localFilterString;
    }

    public int getLocalIsAllSelected() {
        return localIsAllSelected;
    }

    public ArrayList<StudentBaseModel> getLocalSelectedStudents() {
        return localSelectedStudents;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfInstalments() {
        return numberOfInstalments;
    }

    public int getStructureId() {
        return structureId;
    }

    public StudentBaseModel getStudent() {
        return student;
    }

    public int getTaxType() {
        return taxType;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public void setDiscountedAmountPaid(double discountedAmountPaid) {
        this.discountedAmountPaid = discountedAmountPaid;
    }

    public void setEzEMIActive(int ezEMIActive) {
        this.ezEMIActive = ezEMIActive;
    }

    public void setGstType(int gstType) {
        this.gstType = gstType;
    }

    public void setHandlingFeePayerType(int handlingFeePayerType) {
        this.handlingFeePayerType = handlingFeePayerType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstalments(ArrayList<FeeRecordInstalment> instalments) {
        this.instalments = instalments;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Reverses getItemId: "42" sets id to 42. Null, or text that is not a whole number, makes
     * Integer.parseInt throw NumberFormatException and leaves id unchanged.
     */
    public void setItemId(String itemId) {
        setId(Integer.parseInt(itemId));
    }

    public void setLocalDeselectedStudents(ArrayList<StudentBaseModel> localDeselectedStudents) {
        this.localDeselectedStudents = localDeselectedStudents;
    }

    public void setLocalFilterString(String localFilterString) {
        this.localFilterString = localFilterString;
    }

    public void setLocalIsAllSelected(int localIsAllSelected) {
        this.localIsAllSelected = localIsAllSelected;
    }

    public void setLocalSelectedStudents(ArrayList<StudentBaseModel> localSelectedStudents) {
        this.localSelectedStudents = localSelectedStudents;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfInstalments(int numberOfInstalments) {
        this.numberOfInstalments = numberOfInstalments;
    }

    public void setStructureId(int structureId) {
        this.structureId = structureId;
    }

    public void setStudent(StudentBaseModel student) {
        this.student = student;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeValue writes a type tag before the value, so student may be null; readValue on the
        // other side needs StudentBaseModel's class loader to rebuild it.
        dest.writeValue(this.student);
        dest.writeInt(this.structureId);
        dest.writeString(this.name);
        dest.writeInt(this.taxType);
        dest.writeInt(this.discount);
        dest.writeInt(this.numberOfInstalments);
        dest.writeString(this.dateOfJoining);
        // A flag byte of 1 and then the list, or a 0 for null, lets the reader restore null
        // instead of an empty list.
        if (instalments == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(this.instalments);
        }
        // isSelected is written as a single byte, 1 for true, and is read back as true for any
        // nonzero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.discountedAmount);
        dest.writeDouble(this.discountedAmountPaid);
        dest.writeInt(this.gstType);
        dest.writeInt(this.handlingFeePayerType);

        // Both local student lists use the same null-flag pattern, and writeList writes each
        // element.
        if (localSelectedStudents == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(this.localSelectedStudents);
        }

        if (localDeselectedStudents == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(this.localDeselectedStudents);
        }
        dest.writeInt(this.localIsAllSelected);
        dest.writeString(this.localFilterString);
        dest.writeInt(this.ezEMIActive);
    }

    /**
     * Reads in the writer's order. The eight fixed fields up to dateOfJoining come first, then the
     * instalments flag and list, the isSelected byte, two doubles, two ints, two more flagged
     * lists, localIsAllSelected and localFilterString, and finally ezEMIActive.
     */
    public FeeRecord(Parcel in) {
        this.id = in.readInt();
        this.student = (StudentBaseModel) in.readValue(StudentBaseModel.class.getClassLoader());
        this.structureId = in.readInt();
        this.name = in.readString();
        this.taxType = in.readInt();
        this.discount = in.readInt();
        this.numberOfInstalments = in.readInt();
        this.dateOfJoining = in.readString();
        // A flag of 1 creates a fresh list and fills it using FeeRecordInstalment's class loader;
        // any other byte leaves the field null.
        if (in.readByte() == 1) {
            this.instalments = new ArrayList<>();
            in.readList(this.instalments, FeeRecordInstalment.class.getClassLoader());
        } else {
            this.instalments = null;
        }
        this.isSelected = in.readByte() != 0;
        this.discountedAmount = in.readDouble();
        this.discountedAmountPaid = in.readDouble();
        this.gstType = in.readInt();
        this.handlingFeePayerType = in.readInt();
        if (in.readByte() == 1) {
            this.localSelectedStudents = new ArrayList<>();
            in.readList(this.localSelectedStudents, StudentBaseModel.class.getClassLoader());
        } else {
            this.localSelectedStudents = null;
        }
        if (in.readByte() == 1) {
            this.localDeselectedStudents = new ArrayList<>();
            in.readList(this.localDeselectedStudents, StudentBaseModel.class.getClassLoader());
        } else {
            this.localDeselectedStudents = null;
        }
        this.localIsAllSelected = in.readInt();
        this.localFilterString = in.readString();
        this.ezEMIActive = in.readInt();
    }

    /**
     * Android uses this static field to rebuild single records and arrays of FeeRecord from a
     * Parcel.
     */
    public static final Parcelable.Creator<FeeRecord> CREATOR = new Parcelable.Creator<FeeRecord>() {
        @Override
        public FeeRecord createFromParcel(Parcel source) {
            return new FeeRecord(source);
        }

        @Override
        public FeeRecord[] newArray(int size) {
            return new FeeRecord[size];
        }
    };
}
