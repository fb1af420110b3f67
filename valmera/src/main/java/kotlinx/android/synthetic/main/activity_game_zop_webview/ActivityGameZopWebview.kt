package kotlinx.android.synthetic.main.activity_game_zop_webview

import android.app.Activity
import android.webkit.WebView
import co.valmera.app.R

// Generated-view accessors of layout activity_game_zop_webview (as kotlin-android-extensions made them): one per view the code uses.
val Activity.webViewGameZop: WebView get() = findViewById<WebView>(R.id.webViewGameZop)!!
