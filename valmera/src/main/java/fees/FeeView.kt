package fees

import s5.MvpView

/** A screen that shows a student's fee instalments with [FeeHelper]. */
interface FeeView : MvpView
