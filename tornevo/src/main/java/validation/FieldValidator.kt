/*
 * Uses require, so a bad name or value throws IllegalArgumentException naming the offending
 * character's code and index.
 */
package validation

/**
 * Checks a form field's name and value before FormParams keeps them: a name is not empty and holds
 * only visible ASCII characters; a value holds only tabs and printable ASCII characters.
 */
object FieldValidator {
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            require(c in '\u0021'..'\u007e') {
                // %#04x prints the code as 0x with two digits, so a space in "a b" reports 0x20 at
                // 1.
                String.format("Unexpected char %#04x at %d in name: %s", c.code, i, name)
            }
        }
    }

    @JvmStatic
    fun checkValue(value: String, name: String) {
        // An empty value passes, and the space refused in names is allowed here.
        for (i in value.indices) {
            val c = value[i]
            require(c == '\t' || c in '\u0020'..'\u007e') {
                String.format("Unexpected char %#04x at %d in %s value: %s", c.code, i, name, value)
            }
        }
    }
}
