@file:JvmName("LogError")

package logging

/** Logs, as ErrorLogger does, the call site of a swallowed error. */
fun logError() = ErrorLogger.log()
