/*
 * Holds consent type and PAN verification settings; Gson maps each snake_case JSON key to its
 * camelCase field through SerializedName.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization; both prices and both inclusive flags
 * are kept as Strings.
 */
data class SebiDetails(
    @SerializedName("consent_type")
    val consentType: String,
    @SerializedName("pan_verification_mode")
    val panVerificationMode: String,
    @SerializedName("aadhar_consent_price")
    val aadharConsentPrice: String,
    @SerializedName("pan_verification_price")
    val panVerificationPrice: String,
    @SerializedName("aadhar_inclusive")
    val aadharInclusive: String,
    @SerializedName("pan_inclusive")
    val panInclusive: String
) : Serializable
