/*
 * Declares a class with no members, state or behavior.
 */
package co.valmera.app.data.model.hms

class PollResults
