/*
 * Null checks plus a file-type test. The type is lowercased and one leading dot dropped, so ".PDF"
 * becomes "pdf" and passes, while "mp4" fails.
 */
package extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Whether the count is known and above the given value. */
fun Int?.isGreaterThan(value: Int): Boolean = this != null && this > value

/** Whether the value is there. */
@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    // The contract lets Kotlin smart-cast the value to non-null inside an if (x.isNotNull())
    // branch.
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/** Whether the file type names a document (pdf, office file or text) rather than a video. */
fun String?.isDocumentFileType(): Boolean =
    this != null && this.lowercase().removePrefix(".") in setOf("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt")
