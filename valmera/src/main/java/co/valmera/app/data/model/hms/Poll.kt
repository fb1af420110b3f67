/*
 * Declares an empty class with no fields or behavior.
 */
package co.valmera.app.data.model.hms

class Poll {
}
