/*
 * The outer class holds no fields and only groups the nested types. A reply parses as
 * OverViewModel, whose data key holds one OverViewCourseModel. That object ties together the
 * details, price, metadata, instalment, address, duration, tax, video-restriction, category, owner
 * and validity parts. Nearly every field is nullable and null when absent; the video limits,
 * PriceDetails.isPreview, PriceDetails.totalPayableAmount and InstallmentAlert.pendingAmount carry
 * defaults instead. Flags are Int rather than Boolean throughout, so the JSON must carry numbers
 * for them.
 */
package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A store course's overview: here the states its shipping address may be in. */
class GetOverviewModel {
    /** The overview as the server answers it (the content screen). */
    class OverViewModel {
        /**
         * Null when the reply has no data key, in which case none of the overview parts exist.
         */
        @Expose @SerializedName("data") var overViewCourseModel: OverViewCourseModel? = null
    }

    class OverViewCourseModel {
        /**
         * The element type is nullable, so a null entry inside the array is kept as null and must
         * be skipped when reading names.
         */
        @Expose @SerializedName("states") var states: ArrayList<States?>? = null
        @Expose @SerializedName("details") var details: OverviewCourseDetailModel? = null
        @Expose @SerializedName("priceDetails") var priceDetails: PriceDetails? = null
        @Expose @SerializedName("metadata") var metadata: MetaData? = null
        @Expose @SerializedName("installments") var installments: Installments? = null
        @Expose @SerializedName("userShipmentAddress") var userShipmentAddress: ShipmentAddress? = null
        @Expose @SerializedName("duration") var duration: Duration? = null
        @Expose @SerializedName("taxDetails") var taxDetails: TaxDetails? = null
        /**
         * The JSON key is videoRestrictions while the field is videoRestrictionModel;
         * SerializedName fixes the key, so the field name can change without changing parsing.
         */
        @Expose @SerializedName("videoRestrictions") var videoRestrictionModel: VideoRestrictionModel? = null
        @Expose @SerializedName("categories") var categories: ArrayList<CategoryResponseModel.CategoryResponse>? = null
        @Expose @SerializedName("createdBy") var createdBy: CreatedBy? = null
        /**
         * An Int beside the multipleValidity list; nothing here ties it to an index or id in that
         * list.
         */
        @Expose @SerializedName("multipleValiditySelected") var multipleValiditySelected: Int? = null
        /**
         * Each plan is a MultipleValidityModel, whose finalPrice subtracts discount from price and
         * treats a null in either as 0; for example, price 999 and discount 200 give 799.
         */
        @Expose @SerializedName("multipleValidity") var multipleValidity: ArrayList<MultipleValidityModel>? = null
    }

    /** How long a bought course lasts (the course editor): lifetime, a fixed expiry date (MM-dd-yyyy), or a value and unit. */
    class Duration {
        /**
         * The three ways of setting a duration sit side by side, and nothing here keeps them
         * exclusive, so a reader must decide which one applies.
         */
        @Expose @SerializedName("isLifetime") var isLifetime: Int? = null
        @Expose @SerializedName("isExpiryFixed") var isExpiryFixed: Int? = null
        @Expose @SerializedName("expiryDateValue") var expiryDateValue: Int? = null
        @Expose @SerializedName("expiryDateType") var expiryDateType: Int? = null
        @Expose @SerializedName("fixedExpiryDate") var fixedExpiryDate: String? = null
    }

    class TaxDetails {
        @Expose @SerializedName("ifInclude") var ifInclude: Int? = null
    }

    /** -1 for no limit on the views or the watched time (milliseconds). */
    class VideoRestrictionModel {
        @Expose @SerializedName("isWebVideoAllowed") var isWebVideoAllowed: Int? = null
        @Expose @SerializedName("isVideoRestricted") var isVideoRestricted: Int? = null
        /**
         * Absent keys leave -1, the same as an explicit no-limit, so a missing key cannot be told
         * apart from an unlimited video.
         */
        @Expose @SerializedName("maxCount") var videoMaxCount: Int = -1
        /**
         * A Long, so a watched-time limit in milliseconds above Int.MAX_VALUE, about 24.8 days,
         * still fits.
         */
        @Expose @SerializedName("maxDuration") var videoMaxDuration: Long = -1
    }

    class CreatedBy {
        @Expose @SerializedName("sharedPermissions") var sharedPermissions: ArrayList<ResellPermissionModel>? = null
    }

    /** The resale terms: the owner's minimum and share (percent), and the lowest price a reseller may sell at. */
    class ResalePricing {
        /**
         * All three resale figures are strings, so any comparison, such as a sale price against
         * resellerMinimumPrice, needs parsing first.
         */
        @Expose @SerializedName("minPrice") var minPrice: String? = null
        @Expose @SerializedName("priceShare") var priceShare: String? = null
        @Expose @SerializedName("resellerMinimumPrice") var resellerMinimumPrice: String? = null
    }

    class OverviewCourseDetailModel {
        @Expose @SerializedName("name") var name: String? = null
        @Expose @SerializedName("description") var description: String? = null
        @Expose @SerializedName("thumbnail") var thumbnail: String? = null
        /**
         * This discount is separate from PriceDetails.discount and MetaData.discount; they come
         * from different keys and nothing here reconciles them.
         */
        @Expose @SerializedName("discount") var discount: Float? = null
        @Expose @SerializedName("label") var label: CourseLabel? = null
        @Expose @SerializedName("tag") var tag: CourseLabel? = null
    }

    /** A course's badge: its text and icon. */
    class CourseLabel {
        @Expose @SerializedName("text") var text: String? = null
        @Expose @SerializedName("iconUrl") var iconUrl: String? = null
    }

    /** isPreview is YES while the price shown is the preview's; amounts in paise (totalAmount -1: no original price). */
    class PriceDetails {
        @Expose @SerializedName("isPreview") var isPreview: Int = 0
        /**
         * Defaults to 0 rather than null, so a missing amount cannot be told apart from a zero
         * payable amount.
         */
        @Expose @SerializedName("totalPayableAmount") var totalPayableAmount: Long = 0
        @Expose @SerializedName("coursePrice") var coursePrice: Long? = null
        /**
         * coursePrice and totalAmount are nullable Long values; a -1 in totalAmount differs from
         * null, which means the key was absent.
         */
        @Expose @SerializedName("totalAmount") var totalAmount: Long? = null
        @Expose @SerializedName("handlingFactor") var handlingFactor: Float? = null
        @Expose @SerializedName("ifFeeHandledByTutor") var ifFeeHandledByTutor: Int? = null
        @Expose @SerializedName("discount") var discount: Float? = null
        @Expose @SerializedName("resalePricing") var resalePricing: ResalePricing? = null
    }

    class MetaData {
        /**
         * Every flag in MetaData is a nullable Int, so null, meaning the key was absent, is a
         * third state beside the numbers the server sends.
         */
        @Expose @SerializedName("isPurchased") var isPurchased: Int? = null
        @Expose @SerializedName("isPmsEnabled") var isPmsEnabled: Int? = null
        @Expose @SerializedName("isTbTest") var isTbTest: Int? = null
        @Expose @SerializedName("isRecommendedCourseAvailable") var isRecommendedCourseAvailable: Int? = null
        @Expose @SerializedName("isOwn") var isOwn: Int? = null
        @Expose @SerializedName("isReselling") var isReselling: Int? = null
        @Expose @SerializedName("isShareable") var isShareable: Int? = null
        /**
         * price and discount are Float while taxGSTValue is an Int; nothing here applies the tax
         * to the price.
         */
        @Expose @SerializedName("price") var price: Float? = null
        @Expose @SerializedName("discount") var discount: Float? = null
        @Expose @SerializedName("taxGSTValue") var taxGSTValue: Int? = null
        @Expose @SerializedName("taxGSTEnabled") var taxGSTEnabled: Int? = null
        @Expose @SerializedName("isPhysicalDeliveryEnabled") var isPhysicalDeliveryEnabled: Int? = null
        @Expose @SerializedName("tentativeDeliveryDays") var tentativeDeliveryDays: Int? = null
        @Expose @SerializedName("isDocDownloadable") var isDocDownloadable: Int? = null
        @Expose @SerializedName("canEditPermissions") var canEditPermissions: Int? = null
        @Expose @SerializedName("enableTax") var enableTax: Int? = null
        @Expose @SerializedName("enableHandlingFee") var enableHandlingFee: Int? = null
        @Expose @SerializedName("contentMarketAccessStatus") var contentMarketAccessStatus: Int? = null
        /**
         * The editability flags are separate fields, so one course can allow a name change but not
         * a price change.
         */
        @Expose @SerializedName("hasCoupon") var hasCoupon: Int? = null
        @Expose @SerializedName("isNameEditable") var isNameEditable: Int? = null
        @Expose @SerializedName("isDescriptionEditable") var isDescriptionEditable: Int? = null
        @Expose @SerializedName("isImageEditable") var isImageEditable: Int? = null
        @Expose @SerializedName("isPriceEditable") var isPriceEditable: Int? = null
    }

    /** A course bought in instalments: which plan, what is paid, and the alert about what is due. */
    class Installments {
        @Expose @SerializedName("installmentId") var installmentId: Int? = null
        /**
         * isInstallmentEnabled, isInstallmentActive and purchasedViaInstallment are separate
         * flags, and nothing here keeps them consistent with one another.
         */
        @Expose @SerializedName("isInstallmentEnabled") var isInstallmentEnabled: Int? = null
        @Expose @SerializedName("isInstallmentActive") var isInstallmentActive: Int? = null
        @Expose @SerializedName("activeInstallmentId") var activeInstallmentId: Int? = null
        @Expose @SerializedName("purchasedViaInstallment") var purchasedViaInstallment: Int? = null
        @Expose @SerializedName("installmentAlertState") var installmentAlertState: Int? = null
        @Expose @SerializedName("installmentAlert") var installmentAlert: InstallmentAlert? = null
        @Expose @SerializedName("paidInstallmentSummary") var paidInstallmentSummary: PaidInstallmentSummary? = null
    }

    class InstallmentAlert {
        @Expose @SerializedName("title") var title: String? = null
        @Expose @SerializedName("message") var message: String? = null
        /**
         * A Long that defaults to 0, so an alert without this key shows zero pending rather than
         * null.
         */
        @Expose @SerializedName("pendingAmount") var pendingAmount: Long = 0
    }

    class PaidInstallmentSummary {
        /**
         * The entries are boxed Integer values, and the list is null when absent.
         */
        @Expose @SerializedName("installmentNumbers") var installmentNumbers: ArrayList<Int>? = null
    }

    class ShipmentAddress {
        @Expose @SerializedName("deliveryAddressId") var deliveryAddressId: Int? = null
    }

    /** No state picked: an empty name. */
    class States {
        /**
         * Starts as an empty string, so an entry without a name key reads as blank rather than
         * null.
         */
        @Expose @SerializedName("name") var name: String? = ""
        @Expose @SerializedName("key") var key: String? = null
    }
}
