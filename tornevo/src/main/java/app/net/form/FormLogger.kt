/*
 * One process-wide java.util.logging logger, named after FormParams' class.
 */
package app.net.form

import java.util.logging.Logger

/** The logger FormParams warns through. */
object FormLogger {
    @JvmField
    val logger: Logger = Logger.getLogger(FormParams::class.java.name)
}
