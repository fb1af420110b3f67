/*
 * Bundles many unrelated deferred actions into one Runnable: the constructor captures a receiver
 * and two arguments, and run() casts them according to the integer kind and performs the matching
 * work. The kinds cover logging personalization assignments, starting video downloads on several
 * activities, building a media player for chat videos, streaming a file into local storage,
 * passing HTTP call results to a callback and completing task sources. The file download posts
 * further instances of this class through a Handler: kind 18 does the network work and kind 19
 * hands the finished file to the downloader's callback. Callers must pass objects whose runtime
 * types match the casts for the chosen kind, or run() throws ClassCastException.
 */
package app.task.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tornevo.core.activity.CoreYoutubePlayer2Activity
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.DynamicLinksActivity
import com.tornevo.core.activity.NewStreamingActivity
import com.tornevo.core.activity.PlayerRecordYoutube2Activity
import com.tornevo.core.activity.StreamingActivity
import com.tornevo.core.activity.VideoDownloadActivity
import com.tornevo.core.activity.WebViewPlayerActivity
import com.tornevo.core.activity.WebViewPlayerActivityNew
import com.tornevo.core.fragment.DownloadErrorTask
import com.tornevo.core.fragment.DownloadProgressTask
import com.tornevo.core.model.AUUIChatModel
import com.tornevo.core.model.VideoDownloadQuality
import com.tornevo.core.utils.ChatPlayerListener
import com.tornevo.core.utils.DelayedRefresh
import com.tornevo.core.viewmodel.ContactViewModel
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.androidbrowserhelper.trusted.j_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.firebase.perf.session.SessionManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer
import app.config.AppConfig
import app.config.TelegramInviteDialog
import app.databinding.CourseLinkBinding
import app.download.FileDownloader
import listeners.DownloadProgressCallback
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that performs one of several captured actions, selected by [kind].
 */
class DispatchTask(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    /**
     * Used by kind 7, where target, first and second must be the loader, its callback and the
     * executor for loading. Any throwable is handed to the callback's r method and the executor is
     * shut down. This includes the explicit RuntimeException raised when o() returns null.
     */
    private fun initEmojiCompat() {
        val loader = target as J1.b_2
        val loaderCallback = first as g1.a_2
        val initExecutor = second as ThreadPoolExecutor
        try {
            val local = f2.o_2.o(loader.a)
            if (local == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
            val tp = local.c as c0.n_2
            // The executor is stored while holding the monitor of tp.d.
            synchronized(tp.d) { tp.f = initExecutor }
            (local.c as c0.h).a(c0.k_2(loaderCallback, initExecutor))
        } catch (t: Throwable) {
            loaderCallback.r(t)
            initExecutor.shutdown()
        }
    }

    /**
     * Each branch reads target, first and second as its own types. Any kind not matched by 0
     * through 28 falls into the else branch, which treats target as a callable.
     */
    override fun run() {
        when (kind) {
            0 -> SessionManager.b(target as SessionManager, first as Context, second as A7.b_2)
            // Kinds 1, 2 and 3 share one shape. Each obtains a result from y(), calls i() on it,
            // applies first to its b field through t, u or v respectively, and then passes the
            // result and second to the target's d method.
            1 -> {
                val tf = target as C7.g_2
                val result = E7.t_2.y()
                result.i()
                E7.t_2.t(result.b as E7.t_2, first as E7.o_2)
                tf.d(result, second as E7.i_2)
            }
            2 -> {
                val tf = target as C7.g_2
                val result = E7.t_2.y()
                result.i()
                E7.t_2.u(result.b as E7.t_2, first as E7.A_2)
                tf.d(result, second as E7.i_2)
            }
            3 -> {
                val tf = target as C7.g_2
                val result = E7.t_2.y()
                result.i()
                E7.t_2.v(result.b as E7.t_2, first as E7.r_2)
                tf.d(result, second as E7.i_2)
            }
            // Logs a personalization assignment for the key in first, using the two JSON objects
            // held by the observer in second. It returns without logging if the handle from
            // fpObj.get() is null, if either JSON object is empty, if no arm object exists for the
            // key, or if the arm's choiceId is empty.
            4 -> {
                val tf = target as G7.g_2
                val prefix = first as String
                val observer = second as H7.e_2
                val source = tf.a
                val fpObj = source.b as j7.b_2
                val fp = fpObj.get() as i6.b_2? ?: return
                val choiceParams = observer.e
                if (choiceParams.length() < 1) return
                val pivotParams = observer.b
                if (pivotParams.length() < 1) return
                val choiceArm = choiceParams.optJSONObject(prefix) ?: return
                val choiceId = choiceArm.optString("choiceId")
                if (choiceId.isEmpty()) return
                // Log each assignment only once per choice id
                val previousAssignments = source.c as MutableMap<String, String>
                // The check and the update happen under one lock, so two threads handling the same
                // choice cannot both pass the duplicate test. For example, if key "k" already maps
                // to "c1", a second run with "c1" returns here, while "c2" replaces it and is
                // logged again.
                synchronized(previousAssignments) {
                    if (choiceId == previousAssignments[prefix]) return
                    previousAssignments[prefix] = choiceId
                }
                val assignment = Bundle()
                assignment.putString("arm_key", prefix)
                assignment.putString("arm_value", pivotParams.optString(prefix))
                assignment.putString("personalization_id", choiceArm.optString("personalizationId"))
                // armIndex defaults to -1 when absent, so a missing index stays distinct from
                // index 0.
                assignment.putInt("arm_index", choiceArm.optInt("armIndex", -1))
                assignment.putString("group", choiceArm.optString("group"))
                (fp as i6.c_2).a("fp", "personalization_assignment", assignment)
                val experimentMeta = Bundle()
                experimentMeta.putString("_fpid", choiceId)
                fp.a("fp", "_fpc", experimentMeta)
            }
            5 -> {
                val eventDispatcher = target as P3.F
                val index = eventDispatcher.a
                (first as P3.G_2).n(index, eventDispatcher.b, second as P3.t_2)
            }
            // Stores the key on the pivot object. If observer.m() is non-null, its value is put
            // into the live data map under observer.f() and the adapter's G flag is set. The
            // adapter's d() is called in either case.
            6 -> {
                val tfa = target as W3.e_2
                val callback = tfa.c
                val prefix = first as String
                val previousPivot = callback.b as W3.p_2
                previousPivot.c = prefix
                val observer = second as W3.d_2
                val previousNumericPivot = observer.m()
                val adapter = previousPivot.d
                if (previousNumericPivot != null) {
                    val liveData = adapter.d
                    val key = observer.f()
                    val liveDataObserver = liveData.i
                    liveDataObserver.c[key] = previousNumericPivot
                    adapter.G = true
                }
                adapter.d()
            }
            7 -> initEmojiCompat()
            // Kinds 8 through 15 forward to each activity's static startDownload. Kinds 11, 14 and
            // 15 take the string as target and the activity as first, the reverse of the others.
            8 -> CoreYoutubePlayer2Activity.startDownload(
                target as CoreYoutubePlayer2Activity, first as String, second as VideoDownloadQuality
            )
            9 -> DynamicLinksActivity.openDynamicLink(
                target as DynamicLinksActivity, first as String, second as String
            )
            10 -> NewStreamingActivity.startDownload(
                target as NewStreamingActivity, first as String, second as VideoDownloadQuality
            )
            11 -> PlayerRecordYoutube2Activity.startDownload(
                target as String, first as PlayerRecordYoutube2Activity, second as VideoDownloadQuality
            )
            12 -> StreamingActivity.startDownload(
                target as StreamingActivity, first as String, second as VideoDownloadQuality
            )
            13 -> VideoDownloadActivity.startDownload(
                target as VideoDownloadActivity, first as String, second as VideoDownloadQuality
            )
            14 -> WebViewPlayerActivity.startDownload(
                target as String, first as WebViewPlayerActivity, second as VideoDownloadQuality
            )
            15 -> WebViewPlayerActivityNew.startDownload(
                target as String, first as WebViewPlayerActivityNew, second as VideoDownloadQuality
            )
            // Kinds 16 and 17 build the same player for the chat item and differ only in the
            // argument given to ChatPlayerListener (0 versus 1). The url is force-unwrapped, so a
            // model with a null url throws NullPointerException.
            16 -> {
                val playerView = first as PlayerView
                val url = (second as AUUIChatModel).url!!
                val context = playerView.context
                val referer = AppConfig.playerReferralCode()
                val headers = mapOf("Referer" to referer)
                val dataSourceFactory = l4.r_2()
                // The Referer map built from AppConfig is handed to the data source factory before
                // the media source factory wraps it.
                dataSourceFactory.a(headers)
                val mediaSourceFactory = P3.k_2(dataSourceFactory)
                val builder = n3.n_2(context)
                builder.d(mediaSourceFactory)
                val player = builder.a()
                playerView.player = player
                player.r(n3.Y_2.b(url))
                player.b0()
                player.l.b(ChatPlayerListener(0))
            }
            17 -> {
                val playerView = first as PlayerView
                val url = (second as AUUIChatModel).url!!
                val context = playerView.context
                val referer = AppConfig.playerReferralCode()
                val headers = mapOf("Referer" to referer)
                val dataSourceFactory = l4.r_2()
                dataSourceFactory.a(headers)
                val mediaSourceFactory = P3.k_2(dataSourceFactory)
                val builder = n3.n_2(context)
                builder.d(mediaSourceFactory)
                val player = builder.a()
                playerView.player = player
                player.r(n3.Y_2.b(url))
                player.b0()
                player.l.b(ChatPlayerListener(1))
            }
            18 -> {
                // Downloads the file into the app's files dir unless it is already there,
                // posting progress roughly every 150 KiB.
                val downloader = target as FileDownloader
                val fileName = first as String
                // Both start null. partialFile is non-null only while a fresh download is in
                // progress, so the finally block deletes an incomplete file after any exception. A
                // completed download clears it, so the file is kept.
                var outputStream: FileOutputStream? = null
                var partialFile: File? = null
                try {
                    val file = File((downloader.activity as CustomAppCompatActivity).filesDir, fileName)
                    // If the file already exists, the network fetch is skipped and kind 19 is
                    // posted at once with the same arguments.
                    val exists = file.exists()
                    val handler = downloader.handler as Handler
                    val sourceUrl = second as String
                    if (!exists) {
                        file.delete()
                        outputStream = FileOutputStream(file)
                        partialFile = file
                        val connection = FirebasePerfUrlConnection.instrument(
                            URL(sourceUrl).openConnection()
                        ) as URLConnection
                        val httpConnection = connection as HttpURLConnection
                        httpConnection.addRequestProperty("Referer", AppConfig.playerReferralCode())
                        // HttpURLConnection reports -1 when the server sends no length, and this
                        // value is passed unchanged to every progress task.
                        val fileLength = httpConnection.contentLength
                        val buffer = ByteArray(1024)
                        val bufferedInputStream: InputStream = BufferedInputStream(httpConnection.inputStream)
                        var offset = 0
                        var bytesRead = 0
                        while (true) {
                            val bytesRead2 = bufferedInputStream.read(buffer)
                            // read returns -1 at end of stream. A return of 0 would also end the
                            // loop.
                            if (bytesRead2 <= 0) {
                                break
                            }
                            outputStream.write(buffer, 0, bytesRead2)
                            // offset is the running total reported in progress posts, while
                            // bytesRead counts only the bytes since the last post.
                            offset += bytesRead2
                            bytesRead += bytesRead2
                            // Example: with full 1024-byte reads, 150 reads give exactly 153600
                            // bytes, which is not enough. The 151st read brings the total to
                            // 154624, so a progress post fires with offset 154624 and the counter
                            // resets to 0.
                            if (bytesRead > 150 * 1024) {
                                handler.post(
                                    DownloadProgressTask(
                                        downloader, offset, fileLength, 1
                                    )
                                )
                                bytesRead = 0
                            }
                        }
                        // Posts kind 19, which runs on the handler's thread and calls the
                        // downloader callback's onFileDownloaded with the file and the source
                        // string.
                        handler.post(
                            DispatchTask(
                                downloader, sourceUrl, file, 19
                            )
                        )
                        httpConnection.disconnect()
                        outputStream.close()
                        // Clearing this marks the download as complete, so the finally block keeps
                        // the file.
                        partialFile = null
                    } else {
                        handler.post(
                            DispatchTask(
                                downloader, sourceUrl, file, 19
                            )
                        )
                    }
                } catch (e: MalformedURLException) {
                    // URL errors and I/O errors are reported the same way, through a
                    // DownloadErrorTask posted on the handler.
                    val handler = downloader.handler as Handler
                    handler.post(
                        DownloadErrorTask(
                            3, downloader, e
                        )
                    )
                } catch (e2: IOException) {
                    val handler = downloader.handler as Handler
                    handler.post(
                        DownloadErrorTask(
                            3, downloader, e2
                        )
                    )
                } finally {
                    // Closing again after a successful download has no further effect on a
                    // FileOutputStream. A failure to close is only printed.
                    try {
                        outputStream?.close()
                    } catch (e3: IOException) {
                        e3.printStackTrace()
                    }
                    partialFile?.delete()
                }
            }
            19 -> {
                // second is the File and first is the source string, which matches how kind 18
                // builds this task.
                val downloader = target as FileDownloader
                (downloader.callback as DownloadProgressCallback).onFileDownloaded(second as File, first as String)
            }
            20 -> ContactViewModel.submitContact(target as ContactViewModel, first as String, second as String)
            21 -> (target as j_2).a(first as q.e_2, second as DelayedRefresh)
            22 -> {
                // Builds a javascript: URL that calls the function named in first, with the list
                // items joined by commas. For example, "play" with [12.5, true] gives
                // javascript:play(12.5,true). Items are inserted through toString without quoting,
                // so string arguments must already carry their own quotes.
                val script = "javascript:" + (first as String) + "(" +
                    (second as ArrayList<*>).joinToString(",") + ")"
                (target as WebViewYouTubePlayer).loadUrl(script)
            }
            23 -> {
                // When internal.b.t() is true, the callback gets onFailure with an IOException
                // reading "Canceled" and never sees the response in second. Otherwise onResponse
                // receives it.
                val internal = (target as f4.e_2).c as hb.k_2
                val failure = internal.b.t()
                val callback = first as hb.f_2
                if (failure) {
                    callback.onFailure(internal, IOException("Canceled"))
                } else {
                    callback.onResponse(internal, second as hb.M_2)
                }
            }
            24 -> {
                // Passes the throwable in second to onFailure, using the same call object that
                // kind 23 uses.
                val internal = (target as f4.e_2).c as hb.k_2
                (first as hb.f_2).onFailure(internal, second as Throwable)
            }
            25 -> {
                // The queue from first goes into the controller's b field. Only a non-empty queue
                // updates e and f, so an empty queue leaves their earlier values in place.
                val listener = target as n3.d0_2
                val queue = (first as K5.G_2).f()
                val builder = listener.c
                // builder.g is force-unwrapped, so this kind throws NullPointerException if it is
                // null.
                val player = builder.g!!
                val playbackController = builder.d
                playbackController.b = K5.L_2.v(queue)
                if (!queue.isEmpty()) {
                    playbackController.e = queue.get(0) as P3.y_2
                    val readingPeriod = second as P3.y_2
                    playbackController.f = readingPeriod
                }
                // d is built only on the first run while it is still null, and later runs reuse
                // it. m is then called on every run.
                if (playbackController.d == null) {
                    playbackController.d = o3.e_2.f(
                        player,
                        playbackController.b as K5.L_2,
                        playbackController.e as P3.y_2?,
                        playbackController.a as n3.A0_2
                    )
                }
                playbackController.m(player.O())
            }
            26 -> {
                // Shows the string in place of the progress layout, then allows the dialog to be
                // cancelled.
                val binding = target as CourseLinkBinding
                (binding.linkText as TextView).text = first as String
                (binding.linkLayout as LinearLayout).visibility = View.VISIBLE
                (binding.progressLayout as LinearLayout).visibility = View.GONE
                (second as TelegramInviteDialog).setCancelable(true)
            }
            27 -> {
                val intent = first as Intent
                val result = second as TaskCompletionSource<Void?>
                val sender = target as q7.g_2
                // The finally block completes the task source with null even when b(intent)
                // throws, so anyone waiting on the task is released. The exception still
                // propagates out of run.
                try {
                    sender.b(intent)
                } finally {
                    result.setResult(null)
                }
            }
            28 -> {
                val logger = target as r3.k_2
                val formLogger = logger.a
                val formOutputUrl = logger.b
                val formLog = first as r3.l_2
                val errMsg = second as Exception
                formLog.c(formLogger, formOutputUrl, errMsg)
            }
            else -> {
                // The Task returned by call() is continued on the given executor with a
                // continuation built from the completion source and the value 2. An exception
                // thrown by call() itself fails the source directly instead.
                val result = target as M6.y_2
                val executor = first as Executor
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                try {
                    (result.call() as Task<Any?>).continueWith(
                        executor, x6.v_2(taskCompletionSource, 2)
                    )
                } catch (e5: Exception) {
                    taskCompletionSource.setException(e5)
                }
            }
        }
    }
}
