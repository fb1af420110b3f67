package co.valmera.app.data.model.leaderboard

import android.graphics.Bitmap

/** What is shared to WhatsApp: a picture of the result and its message. */
class WhatsAppSharingContent(val bitmap: Bitmap?, val message: String?)
