/*
 * Pairs a status code and message with a single non-null UserData payload.
 */
package com.tornevo.core.model

data class OfflineTest(
    val status: Int,
    val message: String,
    val data: UserData
)
