/*
 * Pairs a renderer index and label with a media3 selection override; type defaults to -1, only
 * videoBitrate is reassignable.
 */
package co.valmera.app.data.model.antmedia

import android.text.Spannable
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

data class VideoQuality(val trackLabel: String, val rendererIndex: Int, val selectionOverride: DefaultTrackSelector.SelectionOverride,val type:Int=-1,
                        var videoBitrate: Spannable, val bitrate: String)
