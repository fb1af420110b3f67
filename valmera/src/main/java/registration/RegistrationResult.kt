package registration

/** A device's registration token: a stable fingerprint of the device the sign-up is made on. */
class RegistrationResult(val token: String)
