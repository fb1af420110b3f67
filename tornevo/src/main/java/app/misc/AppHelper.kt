package app.misc

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.download.ResultCallback

import com.tornevo.core.R
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.DialogClickListener
import com.tornevo.core.fragment.MainThreadTask

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import dialogs.DialogListener

import app.task.dispatch.DispatchTask

import `j$`.util.concurrent.ConcurrentHashMap

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import m4.y_2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ta.u_2

import unzip.RetryUnzipListener
import unzip.UnzipListener
import unzip.UnzipTask

import x6.l_2

class AppHelper : a4.g_2, Callback<Any?>, e3.b_2, l2.h, n5.g_2, Flow<Any?>, SuccessContinuation<E6.b_2?, Void?> {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
            17 -> {
                this.primary = HashSet<r2.d_2>()
                this.secondary = HashMap<String, String>()
            }
            12 -> {
                this.primary = Executors.newCachedThreadPool()
                this.secondary = ConcurrentHashMap<String, Future<*>>()
            }
            else -> {
                this.primary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = secondary
        this.secondary = primary
    }

    constructor(view: NestedScrollView, recyclerView: RecyclerView, textView: TextView) {
        kind = 6
        primary = recyclerView
        secondary = textView
    }
    constructor(activity: CustomAppCompatActivity, dialogClickListener: DialogListener) {
        kind = 15
        val dialog = Dialog(activity)
        primary = dialog

        val mainHandler = Handler(Looper.getMainLooper())
        val layoutParams = WindowManager.LayoutParams()
        secondary = layoutParams
        val inflater = LayoutInflater.from(activity)
        val root = inflater.inflate(R.layout.dialog_app_helper, null)
        dialog.window?.setBackgroundDrawableResource(android.R.color.black)

        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.setCancelable(false)

        mainHandler.postDelayed(MainThreadTask(28, this, dialogClickListener), 3200 /*3.2sec*/)
    }

    constructor(variable: w.e_2) {
        kind = 20
        secondary = variable
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 16
        primary = cryptoInfo
        secondary = com.google.android.material.appbar.k_2.h()
    }

    override fun get(): Any {
        val eventClock = a9.a_2(14)
        val uptimeClock = a9.g_2(13)
        val config = j3.a_2.f
        val schemaManager = (primary as c3.j_2).get()
        return j3.i_2(eventClock, uptimeClock, config, schemaManager as j3.k_2, secondary as Q9.a_2)
    }

    override fun a(f: File) {
        val listener = secondary as m2.b_2
        val request = primary as m2.c_2
        request.g = listener
        request.f = f
        val onReady = request.h
        onReady?.run()
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (secondary as hb.k_2).a.execute(DispatchTask(this, primary as Callback<Any?>, t, 24))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (secondary as hb.k_2).a.execute(DispatchTask(this, primary as Callback<Any?>, response, 23))
    }

    override fun getNextEventTimeIndex(l: Long): Int {
        val time = l
        val times = secondary as ArrayList<Long>
        var binarySearch: Int = Collections.binarySearch(times, time)
        if (binarySearch < 0) {
            binarySearch = binarySearch.inv()
        } else {
            val size = times.size
            while (++binarySearch < size && times[binarySearch].compareTo(time) == 0) {
            }
        }
        if (binarySearch < times.size) {
            return binarySearch
        }
        return -1
    }
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            // Ignore errors during release
        }
    }
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val exception = u_2.d(primary as Flow<Any?>, collector)
        if (exception != null) {
            (secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, exception)
        }
    }

    fun dumpWebViewHtml(writer: PrintWriter) {
        val htmlById = secondary as HashMap<String, String>
        val webViews = primary as HashSet<r2.d_2>

        try {
            for (webView in webViews) {
                val html = htmlById[webView.a]
                if (html != null) {
                    writer.print("WebView HTML for ")
                    writer.print(webView.toString())
                    writer.println(":")
                    writer.println(buildHtml(webView, html))
                }
            }
        } catch (e: Exception) {}

        webViews.clear()
        htmlById.clear()
    }

    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap<Any?, Any?>(HashMap<Any?, Any?>(primary as HashMap<Any?, Any?>))
        }
        return secondary as Map<*, *>
    }

    override fun getCues(l: Long): List<*> {
        val time = l
        val index = y_2.c((secondary as ArrayList<Long>), time, false)
        if (index == -1) {
            return Collections.emptyList<Any>()
        }
        return (primary as ArrayList<*>).get(index) as List<*>
    }

    override fun getEventTimeCount(): Int {
        return (secondary as ArrayList<Long>).size
    }
    override fun then(o: E6.b_2?): Task<Void?> {
        if (o == null) {
            return Tasks.forResult<Void?>(null as Void?)
        }
        val holder = (secondary as M6.y_2).b as e0.a_2
        l_2.b(holder.c as l_2)
        val core = holder.c as l_2
        core.m.j(null, primary as ExecutorService)
        core.q.trySetResult(null)
        return Tasks.forResult<Void?>(null as Void?)
    }

    override fun getEventTime(i: Int): Long {
        m4.a_2.g(i >= 0)
        val times = secondary as ArrayList<Long>
        m4.a_2.g(i < times.size)
        return times.get(i)
    }

    fun initFacebookAnalytics() {
        var autoLogEnabled = false
        val settings = primary as com.facebook.internal.u_2?
        val enabled = settings != null && settings.i
        if (!w2.a_2.a.contains(e2.z_2::class.java)) {
            try {
                e2.z_2.e()
                autoLogEnabled = e2.z_2.f.a()
            } catch (th: Throwable) {
                w2.a_2.a(th, e2.z_2::class.java)
            }
        }
        if (enabled && autoLogEnabled) {
            val appId = secondary as String
            if (!w2.a_2.a.contains(h2.e_2::class.java)) {
                try {
                    if (!h2.e_2.g) {
                        h2.e_2.g = true
                        e2.j_2.a().execute(f2.t_2(appId, 1))
                    }
                } catch (th: Throwable) {
                    w2.a_2.a(th, h2.e_2::class.java)
                }
            }
        }
    }
    fun dispatchEvent(counters: q3.d_2) {
        synchronized(counters) {}
        (primary as Handler?)?.post(MainThreadTask(26, this, counters))
    }

    override fun toString(): String {
        return when (kind) {
            20 -> {
                var s = "[ "
                if ((primary as w.g_2?) != null) {
                    for (i in 0..8) {
                        s = s + (primary as w.g_2).h[i] + " "
                    }
                }
                s = s + "] " + primary
                s
            }
            else -> super.toString()
        }
    }

    fun startUnzip(zipFile: File, targetDir: File, listener: UnzipListener, callback: ResultCallback, context: Context) {
        if (!hasEnoughSpace(zipFile, targetDir)) {
            Toast.makeText(context, "No Enough space for downloading", Toast.LENGTH_SHORT).show()
            AlertDialog.Builder(context).setTitle("Not Enough Space")
                .setMessage("You do not have enough space to unzip the file. Please free up some space and try again.")
                .setPositiveButton("Retry", RetryUnzipListener(this, zipFile, targetDir, listener, callback, context))
                .setNegativeButton("Cancel", DialogClickListener(17)).show()
            return
        }
        val absolutePath = zipFile.absolutePath
        val runningTasks = secondary as ConcurrentHashMap<String, Future<*>>
        // Skip if this archive is already being extracted
        if (runningTasks[absolutePath] != null) {
            return
        }
        val task = UnzipTask(this, zipFile, targetDir, context, absolutePath, listener, callback)
        runningTasks.put(absolutePath, (primary as ExecutorService).submit(task))
    }

    companion object {
        @JvmStatic
        fun bindCardView(rootView: View): AppHelper {
            val titleView = ViewBindings.findChildViewById(rootView, R.id.sliderTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.sliderTitle)}")
            return AppHelper(7, rootView as CardView, titleView)
        }
        @JvmStatic
        fun buildHtml(webView: r2.d_2, s: String): String {
            val unescaped = s.replace("\\u003C", "<").replace("\\n", "").replace("\\\"", "\"")
            val left = webView.b
            val top = webView.c
            val right = webView.d
            val bottom = webView.e
            val body = u0.a_2.j(1, 1, unescaped)
            return String.format("<html id=\"%s\" data-rect=\"%d,%d,%d,%d\">%s</html>", webView.a, left, top, right, bottom, body)
        }
        @JvmStatic
        fun reportError(context: Context, ex: IOException) {
            ex.printStackTrace()
            Handler(Looper.getMainLooper()).post(MainThreadTask(21, context, ex))
        }


        @JvmStatic
        fun inflateRecycler(inflater: LayoutInflater): AppHelper {
            val rootView = inflater.inflate(R.layout.dialog_layout, null, false)
            val dialogRecyclerView =
                ViewBindings.findChildViewById(rootView, R.id.dialogRecyclerView) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dialogRecyclerView)}"
                    )
            return AppHelper(5, rootView as LinearLayout, dialogRecyclerView)
        }
        @JvmStatic
        fun postCallback(listener: UnzipListener, result: Boolean, callback: ResultCallback) {
            Handler(Looper.getMainLooper()).post(androidx.fragment.app.g_2(2, listener, callback, result))
        }


        @JvmStatic
        fun acquireFileLock(context: Context): AppHelper? {
            var channel: FileChannel? = null
            var fileLock: FileLock? = null
            try {
                val file = File(context.getFilesDir(), "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                try {
                    fileLock = channel!!.lock()
                    return AppHelper(9, channel, fileLock)
                } catch (e: IOException) {
                } catch (e: Error) {
                } catch (e: OverlappingFileLockException) {}
            } catch (e: IOException) {
            } catch (e: Error) {
            } catch (e: OverlappingFileLockException) {
            }
            try {
                fileLock?.release()
            } catch (e: IOException) {
            }
            try {
                channel?.close()
            } catch (ignored: IOException) { }
            return null
        }


        @JvmStatic
        fun hasEnoughSpace(zipFile: File, targetDir: File): Boolean {
            if (targetDir.exists() || targetDir.mkdirs()) {
                val stat = StatFs(targetDir.path)
                val freeSpace = stat.blockSizeLong * stat.availableBlocksLong
                return freeSpace > zipFile.length() * 2
            }
            return false
        }
        @JvmStatic
        @Throws(IOException::class)
        fun unzip(zipFile: File, targetDir: File, context: Context) {
            val buffer: ByteArray
            if (targetDir.exists() || targetDir.mkdirs()) {
                val totalSizeBytes = zipFile.length()

                // Inline memory info retrieval
                val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memInfo = ActivityManager.MemoryInfo()
                actManager.getMemoryInfo(memInfo)
                val availableMemory = memInfo.availMem

                // Get maximum allowed heap size (in bytes)
                val maxMemory = Runtime.getRuntime().maxMemory()

                // Determine buffer size based on memory constraints
                val bufferSize = if (maxMemory < 128 * 1024 * 1024) {
                    // Low memory devices
                    16 * 1024 // 16 KB
                } else if (totalSizeBytes <= 100 * 1024 * 1024) {
                    if (availableMemory < 50 * 1024 * 1024) {
                        32 * 1024 // 32 KB
                    } else if (availableMemory < 200 * 1024 * 1024) {
                        48 * 1024 // 48 KB
                    } else {
                        64 * 1024 // 64 KB
                    }
                } else {
                    // Large files
                    64 * 1024 // 64 KB
                }

                buffer = ByteArray(bufferSize)

                try {
                    FileInputStream(zipFile).use { fis ->
                        ZipInputStream(fis).use { zis ->
                            var zipEntry: ZipEntry?
                            while (zis.nextEntry.also { zipEntry = it } != null) {
                                val entry = zipEntry!!

                                val newFile = File(targetDir, entry.name)

                                // Skip entries that would land outside the target directory
                                if (!newFile.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                                    zis.closeEntry()
                                    continue
                                }

                                // Skip already extracted files
                                if (newFile.exists() && newFile.length() > 0 && !entry.name.contains("m3u8")) {
                                    zis.closeEntry()
                                    continue
                                }

                                if (entry.isDirectory) {
                                    if (!newFile.mkdirs()) {
                                        reportError(context, IOException("Failed to create directory: ${newFile.absolutePath}"))
                                        continue
                                    }
                                } else {
                                    // Ensure parent directories exist
                                    val parent = newFile.parentFile
                                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                                        reportError(context, IOException("Failed to create directory: ${parent.absolutePath}"))
                                        continue
                                    }

                                    // Disk space check
                                    val stat = StatFs(targetDir.path)
                                    val freeSpace = stat.blockSizeLong * stat.availableBlocksLong
                                    if (freeSpace < entry.size) {
                                        reportError(context, IOException("Not enough space to extract: ${entry.name}"))
                                        continue
                                    }

                                    // Extract file
                                    FileOutputStream(newFile).use { fos ->
                                        var len: Int
                                        while (zis.read(buffer).also { len = it } > 0) {
                                            fos.write(buffer, 0, len)
                                        }
                                    }
                                }
                                zis.closeEntry()
                            }
                        }
                    }
                } catch (ex: IOException) {
                    throw ex
                }
            } else {
                throw IOException("Failed to create target directory")
            }
        }
    }
}
