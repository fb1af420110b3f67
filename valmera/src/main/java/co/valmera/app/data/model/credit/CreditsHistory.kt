package co.valmera.app.data.model.credit

/** An entry of the credits history list; the list's adapter shows it, no field is read here. */
class CreditsHistory
