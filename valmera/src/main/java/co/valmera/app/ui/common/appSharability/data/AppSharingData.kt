/*
 * Describes one shareable card: image, texts, colors, template and up to three call-to-action
 * emblems. Gson reads it from JSON through the SerializedName keys, and it is passed between
 * components as a Parcelable. writeToParcel first emits the seven strings. Then, for each of the
 * five nested objects, it writes a 0/1 presence flag, followed by that object's own fields only
 * when the flag is 1. createFromParcel reads in exactly the same order, so adding or moving a
 * field means changing both methods together.
 */
package co.valmera.app.ui.common.appSharability.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AppSharingData(

    @field:SerializedName("milestoneId")
    val milestoneId: String?,

    @field:SerializedName("imageUrl")
    val imageUrl: String?,

    @field:SerializedName("imageSize")
    val imageSize: String?,

    @field:SerializedName("footerTextColor")
    val footerTextColor: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("subTitle")
    val subTitle: String?,

    @field:SerializedName("shareText")
    var sharingText: String?,

    @field:SerializedName("templateType")
    val templateType: TemplateData?,

    @field:SerializedName("cta1")
    val cta1: EmblemData?,

    @field:SerializedName("cta2")
    val cta2: EmblemData?,

    @field:SerializedName("cta3")
    val cta3: EmblemData?,

    var analyticsEventData: AnalyticsEventData?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(milestoneId)
        dest.writeString(imageUrl)
        dest.writeString(imageSize)
        dest.writeString(footerTextColor)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(sharingText)

        // Example: with templateType absent and cta1 present, the stream goes on with 0, then 1,
        // then cta1's five strings. A reader that skipped a flag would misread everything after
        // it.
        if (templateType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written through the object's own writeToParcel but read back through
            // parcelableCreator, so both must use the same layout for TemplateData.
            templateType.writeToParcel(dest, flags)
        }

        if (cta1 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta1.writeToParcel(dest, flags)
        }

        if (cta2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta2.writeToParcel(dest, flags)
        }

        if (cta3 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta3.writeToParcel(dest, flags)
        }

        if (analyticsEventData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because analyticsEventData is a var property, which the compiler
            // will not smart-cast after the null check.
            analyticsEventData!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AppSharingData> {

        override fun createFromParcel(parcel: Parcel): AppSharingData {

            // Named arguments are evaluated in the order they appear here, which matches the write
            // order in writeToParcel.
            return AppSharingData(
                milestoneId = parcel.readString(),
                imageUrl = parcel.readString(),
                imageSize = parcel.readString(),
                footerTextColor = parcel.readString(),
                title = parcel.readString(),
                subTitle = parcel.readString(),
                sharingText = parcel.readString(),
                templateType = if (parcel.readInt() == 0) null else parcelableCreator<TemplateData>().createFromParcel(parcel),
                cta1 = if (parcel.readInt() == 0) null else EmblemData.CREATOR.createFromParcel(parcel),
                cta2 = if (parcel.readInt() == 0) null else EmblemData.CREATOR.createFromParcel(parcel),
                cta3 = if (parcel.readInt() == 0) null else EmblemData.CREATOR.createFromParcel(parcel),
                analyticsEventData = if (parcel.readInt() == 0) null else AnalyticsEventData.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<AppSharingData?> = arrayOfNulls(size)
    }
}
