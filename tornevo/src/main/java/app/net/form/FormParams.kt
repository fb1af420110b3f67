package app.net.form

import fields.BlogWithCategoriesCompanion

import observer.LiveDataObserverLambda

import validation.FieldValidator

import java.io.File
import java.net.URLEncoder
import java.util.Locale
import java.util.logging.Level

class FormParams(val entries: ArrayList<String>)
    : LiveDataObserverLambda {

    /**
     * Mode 1 preallocates room for 20 entries. Any mode other than 1 or 2 also creates the
     * temporary directory first.
     */
    constructor(mode: Int) : this (when(mode) {
        1 -> ArrayList(20)
        2 -> ArrayList()
        else -> {
            // Make sure the temporary directory exists
            val outputFile = File(System.getProperty("java.io.tmpdir"))
            if (!outputFile.exists()) outputFile.mkdirs()
            ArrayList()
        }
    })
    /**
     * URL-encodes the given value and adds "name=value" as a single entry.
     */
    override fun add(name: String, value: String) {
        // The value is encoded as UTF-8 form data, for example "a b&c" becomes "a+b%26c". The name
        // is not encoded.
        val vEsc = URLEncoder.encode(value,"UTF-8")
        // This adds one combined "name=value" entry, unlike addTrimmed, which adds two separate
        // entries.
        entries.add(String.format(Locale.US,"%s=%s", name, vEsc))
    }

    /**
     * Validates the given name and value, then adds them.
     *
     * @param name A String giving the name of the FormParam.
     * @param value A String giving the value of the FormParam.
     */
    fun addValidated(name: kotlin.String, value: kotlin.String) {
        FieldValidator.checkName(name)
        FieldValidator.checkValue(value, name)
        // Validation happens before anything is added, so a rejected pair leaves the entries
        // unchanged.
        this.addTrimmed(name, value)
    }

    /**
     * Adds the name and the trimmed value without validating them.
     * @param name A String giving the name of the FormParam.
     * @param value A String giving the value of the FormParam.
     */
    fun addTrimmed(name: kotlin.String, value: kotlin.String) {
        // Name and value occupy two consecutive entries, so names sit at even indices and values
        // at the next odd index.
        entries.add(name)
        entries.add(value.trim())
    }

    /**
     * Builds the result from the entries, in their current order.
     */
    fun build() : BlogWithCategoriesCompanion = BlogWithCategoriesCompanion(entries.toTypedArray())

    /**
     * Clears all entries, logging a warning for each one that could not be deleted.
     */
    fun clearAll() {
        for (entry in entries) {
            if (entry != null) {
                continue
            }
            try {
                throw NullPointerException()
            } catch (ex: java.lang.Exception) {
                FormLogger.logger
                    .log(Level.WARNING, "could not delete file ", ex)
            }
        }
        entries.clear()
    }

    /**
     * Removes every FormParam with that name, ignoring case.
     * If no FormParam is found will do nothing.

     * @param name The name of the FormParam to be removed.
     */
    fun removeByName(name: String) {
        var i = 0
        while (i < entries.size) {
            // This assumes the paired layout from addTrimmed, so every even index holds a name.
            if (name.equals(entries.get(i), ignoreCase = true)) {
                entries.removeAt(i)
                // The same index is removed twice, dropping the name and then the value that
                // shifted into its place.
                entries.removeAt(i)
                // Stepping back by 2 cancels the step below, so the pair that shifted into this
                // index is checked too.
                i-=2
            }
            i+=2
        }
    }

    /**
     * Sets an FormParam. In case the key already existed, uses the latest value.
     * This method uses equalsIgnoreCase() to compare the names (so that
     * the inserted value will replace an existing one no matter if the case is different).
     *
     * @param name A String giving the name of the FormParam.
     * @param value A String giving the value of the FormParam.
     */
    operator fun set(name: kotlin.String, value: kotlin.String) {
        FieldValidator.checkName(name)
        FieldValidator.checkValue(value, name)
        // Removing all names first, ignoring case, leaves exactly one entry for the name, appended
        // at the end.
        removeByName(name)
        addTrimmed(name, value)
    }
}
