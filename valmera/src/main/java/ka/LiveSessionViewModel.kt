package ka

/** The store web view's fragment names the screen's model so: one model under two names (the activity's). */
typealias LiveSessionViewModel = webstore.StoreCommonWebViewModel
