/*
 * Holds one instalment of a fee structure: an amount, plus a trigger date string and trigger value
 * read from JSON. The copy constructor and updateStructure copy the same five fields, one into a
 * new object and the other into an existing one. The Parcel code writes and reads those fields in
 * one matching order.
 */
package co.valmera.app.data.model.payments.structure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StructureInstalment implements Parcelable {

    /**
     * Boxed so the JSON can leave it null. getId and getStructureId unbox their fields, so they
     * throw NullPointerException while the value is null.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("structureId")
    private Integer structureId;
    @Expose
    @SerializedName("instalmentAmount")
    private double amount;
    /**
     * The JSON keys triggerDate and triggerDateValue land in trigger and triggerValue, so keep the
     * SerializedName values if these fields are renamed.
     */
    @Expose
    @SerializedName("triggerDate")
    private String trigger;
    @Expose
    @SerializedName("triggerDateValue")
    private int triggerValue;

    public StructureInstalment() {
    }

    /**
     * Copies every field of data. All five are primitives, boxed Integers or a String, which are
     * immutable, so later setter calls on either object do not reach the other.
     */
    public StructureInstalment(StructureInstalment data) {
        this.id = data.id;
        this.structureId = data.structureId;
        this.amount = data.amount;
        this.trigger = data.trigger;
        this.triggerValue = data.triggerValue;
    }

    public double getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public int getStructureId() {
        return structureId;
    }

    public String getTrigger() {
        return trigger;
    }

    public int getTriggerValue() {
        return triggerValue;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStructureId(int structureId) {
        this.structureId = structureId;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setTriggerValue(int triggerValue) {
        this.triggerValue = triggerValue;
    }

    /**
     * Overwrites all five fields of this instance in place with those of data, so anyone already
     * holding a reference to this object sees the new values.
     */
    public void updateStructure(StructureInstalment data) {
        this.id = data.id;
        this.structureId = data.structureId;
        this.amount = data.amount;
        this.trigger = data.trigger;
        this.triggerValue = data.triggerValue;
    }

    public static final Creator<StructureInstalment> CREATOR = new Creator<StructureInstalment>() {
        @Override
        public StructureInstalment createFromParcel(Parcel in) {
            return new StructureInstalment(in);
        }

        @Override
        public StructureInstalment[] newArray(int size) {
            return new StructureInstalment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue keeps a null id or structureId intact, where writeInt would need an unboxed
     * value; the constructor reads them back in the same order with readValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.structureId);
        dest.writeDouble(this.amount);
        dest.writeString(this.trigger);
        dest.writeInt(this.triggerValue);
    }

    public StructureInstalment(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.structureId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = in.readDouble();
        this.trigger = in.readString();
        this.triggerValue = in.readInt();
    }
}
