package hometab

/** The parent home's home tab: it tells the home when the profile's completion card shows or hides. */
class HomeTabFragment {
    interface Listener {
        fun onVisibilityChanged(isCompleted: Boolean)
    }
}
