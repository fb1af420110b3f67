package execution

/** How stable the device fingerprint must be: STABLE takes only the values that survive a reinstall. */
enum class ExecutionMode {
    /**
     * A two-way switch; STABLE narrows the inputs and OPTIMAL is the other choice.
     */
    STABLE, OPTIMAL
}
