/*
 * The 1-means-yes checks as plain functions taking the value as an argument; isFlagSet and
 * isFlagEnabled agree on every input.
 */
package extensions

/** Whether a server flag (1 = yes) is set; null counts as not set. */
fun isFlagEnabled(flag: Int?): Boolean = flag == 1

fun isFlagSet(flag: Int?): Boolean = flag == 1

/** Whether the text is there and holds something. */
fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()
