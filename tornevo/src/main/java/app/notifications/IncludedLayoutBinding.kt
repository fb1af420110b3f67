/*
 * Bundles many unrelated roles into one class whose integer kind, fixed by the constructor used,
 * decides which methods make sense. The roles are polynomial arithmetic over a ModulusField,
 * subtitle cue lookup, forwarding OkHttp results to an HttpCallback, data source and Task
 * continuations, installation-file persistence, file allocation through content or file URIs, a
 * database comment observer, and marketing, random and signup notifications kept in
 * SharedPreferences and fired through AlarmManager. All state lives in the two untyped slots first
 * and second, and each method casts them to the types its role expects, so calling a method on an
 * instance built for another kind fails with a cast error. Polynomial operations return either an
 * operand or a new instance built through the normalizing constructor. Every method that changes
 * the MARKETING_NOTIFICATIONS list first reads it through loadMarketingNotifications.
 */
package app.notifications

import androidx.viewbinding.ViewBindings
import storage.UriPaths
import storage.ClickListenerAdapter

import androidx.core.app.NotificationCompat

import database.DatabaseFailure
import database.ObserverLambda
import database.Snapshot

import collections.FrozenList

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.tornevo.core.R
import com.tornevo.core.activity.ExoLiveActivity
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.DoubtCommentModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.RandomNotificationModel
import com.tornevo.core.receiver.MarketingNotificationReceiver
import com.tornevo.core.utils.LoginManager
import com.tornevo.core.utils.quality_selection.QualitySelectionSpinner
import com.tornevo.core.utils.AppUtils
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.internal.firebase_auth_api.zzafj
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbu
import com.google.gson.Gson

import http.ChannelFactory
import http.ConfigStore
import http.HttpCall
import http.HttpCallback
import http.HttpResponse

import okhttp3.Call as NetCall
import okhttp3.Callback as NetCallback
import okhttp3.Response as NetResponse

import auth.IncludeFooterBinding

import selection.TrackOverride
import selection.ViewModelStoreLambda

import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DataSource

import app.config.AppConfig
import app.config.MarketingNotificationListType

import captcha.CaptchaClientFactory

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle

import files.FileStore
import common.Component

import enums.IntEnums
import logging.ErrorLogger
import barcode.ModulusField
import util.ArraySearch
import util.Checks
import platform.AppInstance
import installations.InstallationEntry
import events.Dispatcher
import tree.IndexedEntry
import tree.NamedEntry
import mapping.ClassMapper
import sync.SyncClient
import work.DeferredCall
import scheduling.ScheduleSource

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * kind never changes after construction; toString checks it, and it tells a reader which casts of
 * first and second the instance can survive.
 */
class IncludedLayoutBinding(@JvmField val kind: Int) : Subtitle, NetCallback, DataSource.Factory, ObserverLambda, Continuation<Any?, Any?>, FileStore, SuccessContinuation<Any?, Any?>, Component {
    /**
     * Primary slot whose type depends on kind: a ModulusField for polynomials, a Context for file
     * and notification roles, an HttpCallback, a Cue array, a dispatcher set, a tenant String, or
     * the lazily cached installation File.
     */
    @JvmField
    var first: Any? = null
    /**
     * Secondary slot, likewise kind-dependent: coefficient IntArray, event-time LongArray,
     * SharedPreferences, HttpCall, AppInstance, LiveData or a wrapped factory.
     */
    @JvmField
    var second: Any? = null

    constructor(
        kind: Int,
        first: Any?,
        second: Any?
    ) : this(kind) {
        this.first = first
        this.second = second
    }

    /**
     * Same as the constructor above with the parameter order reversed; swapped is never read and
     * only gives this overload a distinct signature.
     */
    constructor(
        kind: Int,
        second: Any?,
        first: Any?,
        swapped: Boolean
    ) : this(kind) {
        this.second = second
        this.first = first
    }

    /**
     * Kind 15 instance; allocateFile, canOpenFile and resolvePath read first as the Context.
     */
    constructor(
        context: Context,
        defaultTempDir: String
    ) : this(15) {
        first = context
        second = defaultTempDir
    }

    /**
     * Polynomial instance of kind 2. Coefficients are ordered from the highest degree down, so the
     * last element is the constant term; an empty array is rejected with IllegalArgumentException.
     */
    constructor(field: ModulusField, coefficients: IntArray) : this(2) {
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        first = field
        val coefficientsLength = coefficients.size
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            var firstNonZero = 1
            // Scans for the first non-zero coefficient; for [0, 0, 3, 1] this stops at index 2 and
            // the stored array becomes [3, 1], i.e. 3x + 1.
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            // Every coefficient was zero, e.g. [0, 0, 0], so the polynomial collapses to the
            // single-element [0]; isZero depends on this form.
            if (firstNonZero == coefficientsLength) {
                second = intArrayOf(0)
            } else {
                val newCoefficients = IntArray(coefficientsLength - firstNonZero)
                second = newCoefficients
                System.arraycopy(
                    coefficients, firstNonZero,
                    newCoefficients, 0, newCoefficients.size
                )
            }
        } else {
            // The caller's array is stored as is, so changing it afterwards changes this
            // polynomial too.
            second = coefficients
        }
    }

    /**
     * Kind 16 instance used by the notification methods, which read first as the Context and
     * second as the app SharedPreferences.
     */
    constructor(
        context: Context
    ) : this(16) {
        first = context
        second = AppUtils.getAppPreferences(context)
    }

    /**
     * Only icon and input are kept; root, title and button are accepted but not stored.
     */
    constructor(
        root: LinearLayout,
        title: TextView,
        icon: ImageView,
        input: EditText,
        button: Button
    ) : this(7) {
        second = icon
        first = input
    }

    /**
     * source is only checked for null; just the two executors are stored.
     */
    constructor(
        source: ScheduleSource,
        executor: Executor,
        scheduler: ScheduledExecutorService
    ) : this(12) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(source)
        first = executor
        second = scheduler
    }

    /**
     * first stays null here and is filled on the first getInstallationFile call.
     */
    constructor(
        app: AppInstance
    ) : this(11) {
        second = app
    }

    /**
     * Stores the application context, not the passed one; createDataSource pairs it with a source
     * from the wrapped factory.
     */
    constructor(
        context: Context,
        builder: DataSource.Factory
    ) : this(10) {
        first = context.getApplicationContext()
        second = builder
    }

    /**
     * Kind 0 instance: attaches a FormLogger as a text watcher on the field and makes the field
     * use the shared WatchingEditableFactory.
     */
    constructor(editText: EditText) : this(0) {
        this.first = editText
        second = FormLogger(editText).also { formLogger ->
            editText.addTextChangedListener(formLogger)
        }
        // Double-checked locking so only one factory is created per process even when several
        // fields are set up from different threads.
        if (WatchingEditableFactory.instance == null) {
            synchronized(WatchingEditableFactory.lock) {
                if (WatchingEditableFactory.instance == null) {
                    val factory = WatchingEditableFactory()
                    try {
                        // The ChangeWatcher lookup may fail; the Throwable is swallowed,
                        // watcherClass stays unset, and the factory is installed anyway.
                        WatchingEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatchingEditableFactory::class.java.classLoader
                        )
                    } catch (t: Throwable) {
                    }
                    WatchingEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatchingEditableFactory.instance)
    }

    constructor() : this(18) {
        first = HashSet<Dispatcher<*>>()
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): IncludedLayoutBinding {
            val id = R.id.desktopMessagesCardViewPager
            val pager: CardSliderViewPager = ViewBindings.findChildViewById(rootView, R.id.desktopMessagesCardViewPager) as CardSliderViewPager? ?: return run {
                val missingId: String = rootView.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            ViewBindings.findChildViewById(rootView, R.id.indicator) as CardSliderIndicator? ?: return run {
                val missingId: String = rootView.getResources().getResourceName(R.id.indicator)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            return IncludedLayoutBinding(5, rootView as RelativeLayout, pager)
        }

        @JvmStatic
        fun parseNotificationTime(notificationTime: String): Long {
            val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale.US
            )
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            val currentDate = simpleDateFormat.format(calendar.getTime())
            val onlyDate = currentDate.split(" ")[0]
            if (!AppUtils.isEmptyText(notificationTime)) {
                val hour = notificationTime.substring(0, 2)
                val minute = notificationTime.substring(2)
                return (simpleDateFormat.parse(onlyDate.plus(" ").plus(hour).plus(":").plus(minute)) as Date).getTime()
            }
            return (simpleDateFormat.parse(onlyDate.plus(" 18:00")) as Date).getTime()
        }

        @JvmStatic
        fun withDelay(dbTime: Long): Long {
            return (if (dbTime == 0L) System.currentTimeMillis() else dbTime) +
                    TimeUnit.MINUTES.toMillis(
                        if (AppConfig.isConfigurationUpdated()) AppConfig.loadConfiguration().getBasic().getMARKETING_NOTIFICATIONS_DELAY_IN_MINS()
                            .toLong() else 300L
                    )
        }

        @JvmStatic
        fun pickRandomFreeCourse(courses: List<CourseModel>): RandomNotificationModel? {
            val freeCourses = ArrayList<CourseModel>()
            for (course in courses) {
                if (course.getIsPaid() == "0") {
                    freeCourses.add(course)
                }
            }

            if (!AppUtils.isEmptyList(freeCourses)) {
                val course = freeCourses[Random().nextInt(freeCourses.size)]

                return RandomNotificationModel(
                    course.getCourseName(),
                    course.getId(),
                    course.getCourseThumbnail(),
                    if (course.getFolderWiseCourse() == "1") PurchaseType.FolderCourse else PurchaseType.Course,
                    0L
                )
            }

            return null
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): IncludedLayoutBinding {
            val root = inflater.inflate(R.layout.layout_included_layout, null, false)

            ViewBindings.findChildViewById(root, R.id.buttonPanelFrameLayout) as FrameLayout? ?: return run {
                val missingId: String = root.getResources().getResourceName(R.id.buttonPanelFrameLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val id = R.id.skeletonGrid

            val skeletonGrid: RecyclerView = ViewBindings.findChildViewById(root, R.id.skeletonGrid) as RecyclerView? ?: return run {
                val missingId: String = root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            return IncludedLayoutBinding(6, root as LinearLayout, skeletonGrid)
        }

        @JvmStatic
        fun initQualitySpinner(selector: ViewModelStoreLambda, activity: ExoLiveActivity) {
            val trackInfo = selector.trackInfo

            val selectionListener = IncludedLayoutBinding(20)
            val listener = selector.currentParameters()

            selectionListener.first = androidx.fragment.app.QualityChoice(listener, selectionListener, trackInfo, selector)

            // Throws NullPointerException if the activity's layout has no spinner with this id.
            val spinner = activity.findViewById<QualitySelectionSpinner>(R.id.included_layout_binding_spinner)!!

            for (renderer in 0 until trackInfo.rendererCount) {
                val groups = trackInfo.trackGroups[renderer]

                // Overrides are looked up first by renderer index and then by that renderer's
                // track groups; a missing entry at either level yields an empty override list.
                val rendererOverrides = listener.overrides.get(renderer) as Map<Any?, Any?>?

                val override = rendererOverrides?.get(groups) as TrackOverride?

                spinner.init(
                    trackInfo,
                    0,
                    if (override == null) Collections.emptyList() else Collections.singletonList(override),
                    selectionListener
                )
            }
        }
    }

    /**
     * second holds the event times in the order used by the ceil and floor searches; i must be in
     * 0 until size or checkArgument throws.
     */
    override fun getEventTime(i: Int): Long {
        Checks.checkArgument(i >= 0)
        val times = second as LongArray
        Checks.checkArgument(i < times.size)
        return times[i]
    }

    /**
     * Errors thrown by the callback go to ConfigStore.throwIfFatal first and are only printed if
     * that returns, so they do not escape into the OkHttp dispatcher.
     */
    override fun onFailure(call: NetCall, e: IOException) {
        try {
            (first as HttpCallback).onFailure(second as HttpCall, e)
        } catch (t: Throwable) {
            ConfigStore.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    override fun getEventTimeCount(): Int {
        return (second as LongArray).size
    }

    /**
     * For times [100, 200, 300] and key 150 this returns 1. An index equal to the array length,
     * meaning no later time, becomes -1.
     */
    override fun getNextEventTimeIndex(keyX: Long): Int {
        val keys = second as LongArray
        val index = ArraySearch.ceilIndex(keys, keyX, false)
        return if (index < keys.size) index else -1
    }

    /**
     * Parsing comes first; if it throws, the callback gets onFailure instead and the method
     * returns, so onResponse is never called without a parsed response.
     */
    override fun onResponse(call: NetCall, netResponse: NetResponse) {
        val callback = first as HttpCallback
        val requestTag = second as HttpCall

        val response: HttpResponse
        try {
            response = requestTag.parseResponse(netResponse)
        } catch (t: Throwable) {
            ConfigStore.throwIfFatal(t)

            try {
                callback.onFailure(requestTag, t)
            } catch (tt: Throwable) {
                ConfigStore.throwIfFatal(tt)
                tt.printStackTrace()
            }
            return
        }

        try {
            callback.onResponse(requestTag, response)
        } catch (t: Throwable) {
            ConfigStore.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Fields must match or require throws IllegalArgumentException. A zero operand returns the
     * other operand itself, not a copy.
     */
    fun add(other: IncludedLayoutBinding): IncludedLayoutBinding {
        val otherField = other.first as ModulusField
        val modulus = first as ModulusField

        val sameField = modulus.equals(otherField)
        require(sameField) { "ModulusPolys do not have same ModulusGF field" }
        if (isZero()) {
            return other
        } else {
            return if (other.isZero()) {
                this
            } else {
                var smallerCoefficients = second as IntArray
                var largerCoefficients = other.second as IntArray

                // Arrays are highest-degree first, so the shorter one is aligned to the right end.
                // For [1, 2] plus [3, 4, 5], lengthDiff is 1 and, with no wrap-around, the sum is
                // [3, 5, 7].
                if (smallerCoefficients.size > largerCoefficients.size) {
                    val temp = smallerCoefficients
                    smallerCoefficients = largerCoefficients
                    largerCoefficients = temp
                }

                val sumDiff = IntArray(largerCoefficients.size)
                val lengthDiff = largerCoefficients.size - smallerCoefficients.size

                // The top lengthDiff terms exist only in the longer polynomial and are copied
                // unchanged.
                System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

                for (i in lengthDiff until largerCoefficients.size) {
                    sumDiff[i] = modulus.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i])
                }

                // The result goes through the normalizing constructor, so leading zeros left by
                // cancelling terms are stripped.
                IncludedLayoutBinding(modulus, sumDiff)
            }
        }
    }

    /**
     * result must be a Boolean; the work continues as a DeferredCall on the SyncClient's worker,
     * and the Task it returns is what the chain waits on.
     */
    override fun then(result: Any?): Task<Any?> {
        val client = second as SyncClient
        val isRefresh = result as Boolean
        return client.worker.submit(DeferredCall(6, this, isRefresh))
    }

    override fun createDataSource(): DataSource {
        val observer = (second as DataSource.Factory).createDataSource()
        return DefaultDataSource(first as Context, observer)
    }

    /**
     * A position of -1 means i comes before the first time. A slot holding Cue.EMPTY gives
     * an empty list, the same as no match.
     */
    override fun getCues(i: Long): List<Cue> {
        // first and second are parallel arrays: the cue at index k applies from the time at index
        // k.
        val position = ArraySearch.floorIndex(second as LongArray, i, false)
        if (position != -1) {
            val item = (first as Array<Cue>)[position]
            if (item !== Cue.EMPTY) {
                return Collections.singletonList(item)
            }
        }
        return Collections.emptyList()
    }

    /**
     * An empty path throws FileNotFoundException and a size below 1 does nothing. Content URIs are
     * grown in place, file URIs and plain paths go to ClickListenerAdapter.allocate, and any other
     * scheme throws IOException.
     */
    fun allocateFile(expectedSize: Long, path: String) {
        if (path.length == 0) throw FileNotFoundException("$path file_not_found")
        if (expectedSize < 1) return
        val context = first as Context
        if (UriPaths.isUri(path)) {
            val uri = Uri.parse(path)
            val scheme = uri.scheme
            when (scheme) {
                "content" -> {
                    // A null descriptor from the resolver is reported as the same allocation error
                    // as a failed write.
                    val pickedDir = context.contentResolver.openFileDescriptor(uri, "w")
                            ?: throw IOException("file_allocation_error")
                    pickedDir.use {
                        if (expectedSize > 0) {
                            try {
                                FileOutputStream(pickedDir.fileDescriptor).use { fout ->
                                    if (fout.channel.size() == expectedSize) return
                                    // Seeking to the last byte and writing one byte sets the
                                    // length; for expectedSize 1024 the write lands at position
                                    // 1023 and the file becomes 1024 bytes.
                                    fout.channel.position(expectedSize - 1)
                                    fout.write(1)
                                }
                            } catch (io: Exception) {
                                throw IOException("file_allocation_error")
                            }
                        }
                    }
                }
                "file" -> {
                    val f: File = File(uri.path ?: path)
                    ClickListenerAdapter.allocate(f, expectedSize)
                }
                else -> {
                    throw IOException("file_allocation_error")
                }
            }
        } else {
            val f = File(path)
            ClickListenerAdapter.allocate(f, expectedSize)
        }
    }

    /**
     * Subtraction is adding the negation. Only a zero subtrahend short-cuts; if this is zero, the
     * result is the negated other.
     */
    fun subtract(other: IncludedLayoutBinding): IncludedLayoutBinding {
        val modulus = other.first as ModulusField

        val sameField = (first as ModulusField).equals(modulus)
        require(sameField) { "ModulusPolys do not have same ModulusGF field" }
        if (other.isZero()) {
            return this
        } else {
            val otherCoefficients = other.second as IntArray
            val negativeCoefficients = IntArray(otherCoefficients.size)

            for (i in negativeCoefficients.indices) {
                // additive inverse modulo 929
                negativeCoefficients[i] = (929 - otherCoefficients[i]) % 929
            }

            return add(IncludedLayoutBinding(modulus, negativeCoefficients))
        }
    }

    /**
     * Returns false for an empty path or any exception while opening; the opened stream is closed
     * at once, so this only checks readability.
     */
    fun canOpenFile(path: String): Boolean {
        if (path.length == 0) return false
        return try {
            val contentResolver = (first as Context).contentResolver
            ClickListenerAdapter.openInput(contentResolver, path).close()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * After this, any method that casts first or second to a non-null type throws.
     */
    fun clear() {
        first = null
        second = null
    }

    /**
     * Content URIs are checked by opening a write descriptor and closing it, then the original
     * string is returned; file URIs and plain paths go through ClickListenerAdapter.ensureFile.
     * Other schemes, or a null descriptor, throw IOException("FNC").
     */
    fun resolvePath(path: String, needWritable: Boolean): String? {
        val context = first as Context
        if (UriPaths.isUri(path)) {
            val uri = Uri.parse(path)
            val scheme = uri.scheme
            when (scheme) {
                "content" -> {
                    val pfd = context.contentResolver.openFileDescriptor(uri, "w")
                            ?: throw IOException("FNC")
                    pfd.close()
                    return path
                }
                "file" -> {
                    return ClickListenerAdapter.ensureFile(uri.path ?: path, needWritable)
                }
                else -> {
                    throw IOException("FNC")
                }
            }
        } else {
            return ClickListenerAdapter.ensureFile(path, needWritable)
        }
    }

    fun evaluate(a: Int): Int {
        when (a) {
            0 -> {
                // At 0 only the constant term survives.
                return coefficientAt(0)
            }
            1 -> {
                val field = first as ModulusField
                // At 1 every power is 1, so the value is the field sum of all coefficients.
                var result = 0

                for (coefficient in second as IntArray) {
                    result = field.add(result, coefficient)
                }

                return result
            }
            else -> {
                val field = first as ModulusField
                val coefficients = second as IntArray
                // Horner's rule over highest-first coefficients: [2, 3, 4] at a = 2 gives 2, then
                // 2*2+3 = 7, then 7*2+4 = 18, which is 2x^2 + 3x + 4 at 2 when nothing wraps.
                var result = coefficients[0]
                val size = coefficients.size

                for (i in 1 until size) {
                    result = field.add(field.multiply(a, result), coefficients[i])
                }

                return result
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            2 -> {
                // Prints terms from the highest degree down, skipping zero terms and a coefficient
                // of 1 except on the constant; [1, 0, 5] becomes "x^2 + 5". Other kinds fall back
                // to the default Object text.
                val result = StringBuilder(degree() * 8)

                for (degree in degree() downTo 0) {
                    var coefficient = coefficientAt(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        } else if (result.length > 0) {
                            result.append(" + ")
                        }

                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient)
                        }

                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }
                }

                return result.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Clears second and broadcasts the error to every waiting dispatcher, with code 1 for a manual
     * trigger and 3 otherwise.
     */
    fun dispatchError(th: Exception?, isManual: Boolean) {
        second = null

        val dispatchers = first as HashSet<Dispatcher<*>>

        // The set is copied and emptied before dispatching, so each waiting dispatcher is notified
        // once, and dispatchers added during the loop stay in the set for a later round.
        val pending = FrozenList.copyOf(dispatchers)

        dispatchers.clear()

        for (d in pending) {
            d.dispatch(if (isManual) 1 else 3, th)
        }
    }

    /**
     * Degree counts from the end: for [3, 5, 7], degree 0 gives 7 and degree 2 gives 3. A degree
     * above degree() gives a negative index and throws.
     */
    fun coefficientAt(degree: Int): Int {
        val coefficients = second as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }

    /**
     * 0 gives the field's shared zero polynomial and 1 gives this instance itself; otherwise each
     * coefficient is multiplied in the field.
     */
    fun multiplyByScalar(scalar: Int): IncludedLayoutBinding {
        val field = first as ModulusField
        if (scalar == 0) {
            return field.zero
        } else {
            return if (scalar == 1) {
                this
            } else {
                val coefficients = second as IntArray
                val size = coefficients.size
                val product = IntArray(size)

                for (i in 0 until size) {
                    product[i] = field.multiply(coefficients[i], scalar)
                }

                IncludedLayoutBinding(field, product)
            }
        }
    }

    /**
     * Lazily builds "PersistedInstallation.<persistenceKey>.json" in the app files directory and
     * caches it in first; the second check inside the lock keeps two threads from both building
     * it.
     */
    fun getInstallationFile(): File {
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val installId = second as AppInstance
                    installId.checkNotDeleted()
                    val dir = installId.context.getFilesDir()
                    val file = "PersistedInstallation." + (second as AppInstance).persistenceKey() + ".json"
                    first = File(dir, file)
                }
            }
        }
        return first as File
    }

    /**
     * Constant polynomials, zero included, have degree 0.
     */
    fun degree(): Int {
        return (second as IntArray).size - 1
    }

    /**
     * A missing key gives getString null, and Gson returns null for null input, so callers must
     * handle null as well as an empty list.
     */
    fun loadMarketingNotifications(): MutableList<MarketingNotification>? {
        val type = MarketingNotificationListType().type
        return Gson().fromJson<MutableList<MarketingNotification>?>(
            (second as SharedPreferences).getString(
                "MARKETING_NOTIFICATIONS",
                null
            ), type
        )
    }

    /**
     * A failed task is turned into a failed Task carrying the original message; checkNotNull
     * throws if the failure has no exception or message.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any {
        if (!task.isSuccessful) {
            val exception = task.getException()
            com.google.android.gms.common.internal.Preconditions.checkNotNull(exception)
            val message = exception!!.message
            com.google.android.gms.common.internal.Preconditions.checkNotNull(message)
            return Tasks.forException<Any>(zzbu(message))
        }
        val result = task.getResult() as zzafj
        val siteKey = result.zza()
        val tenant = first as String?
        if (zzah.zzc(siteKey)) {
            val message = "No Recaptcha Enterprise siteKey configured for tenant/project " + tenant
            return Tasks.forException<Any>(zzbu(message))
        }
        // The parts made from siteKey with '/' as separator must number exactly four; the one at
        // index 3 is the project id, and any other count fails with "Invalid siteKey format".
        val parts = zzac.zza('/').zza(siteKey)
        val projectId = if (parts.size != 4) null else parts[3]
        if (TextUtils.isEmpty(projectId)) {
            val message = "Invalid siteKey format " + siteKey
            return Tasks.forException<Any>(Exception(message))
        }
        Log.isLoggable("RecaptchaHandler", 4)
        val handler = second as IncludeFooterBinding
        // The handler keeps the fetched config, and the client task is stored under the tenant
        // key, which may be null; that same task is returned as the continuation result.
        handler.config = result
        val recaptchaFactory = handler.recaptchaFactory as CaptchaClientFactory
        val firebaseApp = handler.app as AppInstance
        firebaseApp.checkNotDeleted()
        val context = firebaseApp.context as Application
        val tasksClient = Recaptcha.getTasksClient(context, projectId!!)
        (handler.clients as HashMap<String?, Task<RecaptchaTasksClient>>).put(tenant, tasksClient)
        return tasksClient
    }

    /**
     * Cancellation is published as null so observers can tell it apart from a list.
     */
    override fun onCancelled(error: DatabaseFailure) {
        (second as MutableLiveData<Any?>).setValue(null)
    }

    /**
     * Converts each child to a DoubtCommentModel and appends it to the list held in first;
     * children that fail conversion are skipped silently. The list is not cleared here, and the
     * same list instance is published on LiveData, whose setValue must run on the main thread.
     */
    override fun onDataChange(snapshot: Snapshot) {
        val children = snapshot.children()
        val iterator = children.iterator as Iterator<*>
        // Approved-state filter: only comments whose approval flag is 0 are collected into the shared list
        val doubtComments = first as ArrayList<DoubtCommentModel>

        while (iterator.hasNext()) {
            val child = iterator.next() as NamedEntry
            (children.parent as Snapshot).reference.child(child.key.name)
            val indexed = IndexedEntry.from(child.node)

            try {
                val comment = ClassMapper.convert(
                    DoubtCommentModel::class.java,
                    indexed.node.getValue()
                ) as DoubtCommentModel
                if (comment.getApprovalFlag() == 0L) {
                    doubtComments.add(comment)
                }
            } catch (ignored: Exception) {
            }
        }
        (second as MutableLiveData<Any?>).setValue(doubtComments)
    }

    /**
     * Checking only the leading coefficient works because the constructor strips leading zeros,
     * leaving a zero first element only for [0].
     */
    fun isZero(): Boolean {
        return (second as IntArray)[0] == 0
    }

    /**
     * Schoolbook product: the coefficient at i times the one at j adds into index i + j, so (x +
     * 2)(x + 3), [1, 2] times [1, 3], gives [1, 5, 6], of length aLength + bLength - 1.
     */
    fun multiply(other: IncludedLayoutBinding): IncludedLayoutBinding {
        val otherField = other.first as ModulusField
        val modulus = first as ModulusField

        val sameField = modulus.equals(otherField)
        require(sameField) { "ModulusPolys do not have same ModulusGF field" }
        if (!isZero() && !other.isZero()) {
            val aCoefficients = second as IntArray
            val aLength = aCoefficients.size
            val bCoefficients = other.second as IntArray
            val bLength = bCoefficients.size
            val product = IntArray(aLength + bLength - 1)

            for (i in 0 until aLength) {
                val aCoeff = aCoefficients[i]

                for (j in 0 until bLength) {
                    val k = i + j
                    product[k] = modulus.add(
                        product[k],
                        modulus.multiply(aCoeff, bCoefficients[j])
                    )
                }
            }

            return IncludedLayoutBinding(modulus, product)
        } else {
            return modulus.zero
        }
    }

    /**
     * Reads the whole installation file in 16 KiB chunks; a missing file or malformed JSON yields
     * an empty object, so every field falls back to its default.
     */
    fun readInstallation(): InstallationEntry {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(16384)

        val json: JSONObject = try {
            FileInputStream(getInstallationFile()).use { inputStream ->
                while (true) {
                    val read = inputStream.read(buffer, 0, 16384)
                    if (read < 0) {
                        break
                    }

                    output.write(buffer, 0, read)
                }
                JSONObject(output.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }

        val uuid = json.optString("Fid", null)
        // The stored Status is an index into IntEnums.values(5); an index outside that array
        // throws.
        val registrationStatusIndex = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        val registrationStatus = IntEnums.values(5)[registrationStatusIndex]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(missing))
        }
        return InstallationEntry(
            uuid,
            registrationStatus,
            authToken,
            refreshToken,
            expiresInSecs,
            tokenCreationEpochInSecs,
            fisError
        )
    }

    /**
     * Keys whose value is null are dropped by JSONObject.put, so they read back as null in
     * readInstallation. Status is stored through IntEnums.ordinal to match the index lookup on
     * read.
     */
    fun persistInstallation(entry: InstallationEntry) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.fid)
            json.put("Status", IntEnums.ordinal(entry.registrationStatus))
            json.put("AuthToken", entry.authToken)
            json.put("RefreshToken", entry.refreshToken)
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", entry.expiresInSecs)
            json.put("FisError", entry.fisError)
            val app = second as AppInstance
            app.checkNotDeleted()
            // The full JSON is written to a temp file in the same files directory before it
            // replaces the installation file, so the installation file is never left half written.
            val file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir())
            val stream = FileOutputStream(file)
            stream.write(json.toString().toByteArray(charset("UTF-8")))
            stream.close()
            if (!file.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Runs only on API 26 and up, and only when config has not been loaded yet or
     * SIGNUP_NOTIFICATIONS is "1".
     */
    fun showSignupNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (
                !AppConfig.isConfigurationUpdated() ||
                "1" == AppConfig.loadConfiguration().getBasic().getSIGNUP_NOTIFICATIONS()
            ) {
                ChannelFactory.prepare()
                val channel = ChannelFactory.signupChannel()
                val mContext = first as Context
                val mNotificationManager =
                    mContext.getSystemService("notification") as NotificationManager
                mNotificationManager.createNotificationChannel(channel)
                // The builder targets channel id "2"; the channel is created first because
                // notifications posted to a missing channel are not shown on API 26 and up.
                val dNotification = NotificationCompat.Builder(mContext, "2")
                dNotification.setSmallIcon(R.drawable.app_icon)
                dNotification.setContentTitle(
                    AppUtils.formatString(R.string.signup_title, LoginManager.shared.displayName()))
                dNotification.setContentText(
                    AppUtils.formatString(R.string.signup_description, "Example Academy")
                )
                // The id is the current millis cut to Int, so successive calls usually post
                // separate notifications instead of replacing one.
                mNotificationManager.notify(System.currentTimeMillis().toInt(), dNotification.build())
            }
        }
    }
    /**
     * Removes every entry with the given id; if the list becomes empty the key is deleted,
     * otherwise the remaining list goes to ActivityUtils.putList. A missing or empty list does
     * nothing.
     */
    fun removeMarketingNotification(id: String) {
        val marketingNotifications = loadMarketingNotifications()
        if (!AppUtils.isEmptyList(marketingNotifications)) {
            marketingNotifications!!.removeAll { it.id == id }
            val sp = second as SharedPreferences
            if (AppUtils.isEmptyList(marketingNotifications)) {
                ActivityUtils.removePreference(sp, "MARKETING_NOTIFICATIONS")
            } else {
                val editor = sp.edit()
                ActivityUtils.putList(marketingNotifications, editor, "MARKETING_NOTIFICATIONS")
            }
        }
    }
    /**
     * Replaces any entry with the same id by moving the new one to the end, keeping the others in
     * order; with nothing stored, the list becomes just this entry.
     */
    fun saveMarketingNotification(marketingNotification: MarketingNotification) {
        val data = loadMarketingNotifications()
        val updated: MutableList<MarketingNotification>
        if (!AppUtils.isEmptyList(data)) {
            val others = ArrayList<MarketingNotification>()

            for (item in data!!) {
                if (item.id != marketingNotification.id) {
                    others.add(item)
                }
            }

            updated = others.toMutableList()
            updated.add(marketingNotification)
        } else {
            updated = ArrayList<MarketingNotification>()
            updated.add(marketingNotification)
        }

        val sharedPreferences = second as SharedPreferences
        sharedPreferences.edit().putString("MARKETING_NOTIFICATIONS", Gson().toJson(updated))
            .apply()
    }
    fun scheduleRandomNotification(randomNotificationModel: RandomNotificationModel) {
        val sharedPreferences = second as SharedPreferences
        // The model is saved before the version check, so it is stored even where no alarm is set.
        sharedPreferences.edit()
            .putString("RANDOM_NOTIFICATION", Gson().toJson(randomNotificationModel)).apply()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelFactory.prepare()
            val channel = ChannelFactory.marketingChannel()
            val mContext = first as Context
            val mNotificationManager =
                mContext.getSystemService("notification") as NotificationManager
            mNotificationManager.createNotificationChannel(channel)
            val intent = Intent(mContext, MarketingNotificationReceiver::class.java)
            intent.putExtra("random_notification", randomNotificationModel)
            // The request code is the current millis cut to Int, so separate calls get separate
            // PendingIntents. FLAG_IMMUTABLE sets the mutability flag that API 31 and up require.
            val pendingIntent = PendingIntent.getBroadcast(
                mContext,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val nAlarmManager = mContext.getSystemService("alarm") as AlarmManager

            try {
                // On API 31 and up the alarm is skipped silently when exact alarms are not
                // allowed. Alarm type 0 is AlarmManager.RTC_WAKEUP, so notifyWhen is wall-clock
                // millis.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (nAlarmManager.canScheduleExactAlarms()) {
                        nAlarmManager.setExactAndAllowWhileIdle(
                            0,
                            randomNotificationModel.getNotifyWhen(),
                            pendingIntent
                        )
                    }
                } else {
                    nAlarmManager.setExactAndAllowWhileIdle(
                        0,
                        randomNotificationModel.getNotifyWhen(),
                        pendingIntent
                    )
                }

                randomNotificationModel.getTitle()
                Objects.toString(android.text.format.DateFormat.format("dd/MM/yyyy hh:mm:ss", randomNotificationModel.getNotifyWhen()))
                ErrorLogger.logScheduled()
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Does nothing unless config has been updated and MARKETING_NOTIFICATIONS is "1", and only on
     * API 26 and up.
     */
    fun scheduleMarketingNotifications() {
        val notifications = loadMarketingNotifications()
        if (!AppUtils.isEmptyList(notifications)) {
            if (!AppConfig.isConfigurationUpdated()) {
                return
            } else if ("1" != AppConfig.loadConfiguration().getBasic().getMARKETING_NOTIFICATIONS()) {
                return
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ChannelFactory.prepare()
                val channel = ChannelFactory.marketingChannel()
                val mContext = first as Context
                val mNotificationManager =
                    mContext.getSystemService("notification") as NotificationManager
                mNotificationManager.createNotificationChannel(channel)
                notifications!!.size
                ErrorLogger.logPending()
                for (item in notifications) {
                    // Skips items already notified and items whose count has reached the
                    // configured frequency, or 30 when config is missing.
                    if (item.isNotified() || item.getNoOfNotifications() == Integer.parseInt(
                            if (AppConfig.isConfigurationUpdated()) AppConfig.loadConfiguration().getBasic()
                                .getMARKETING_NOTIFICATIONS_FREQUENCY().toString() else "30"
                        )
                    ) continue

                    val intent = Intent(mContext, MarketingNotificationReceiver::class.java)
                    intent.putExtra("notification", item)
                    val pendingIntent = PendingIntent.getBroadcast(
                        mContext,
                        System.currentTimeMillis().toInt() + notifications.indexOf(item),
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val nAlarmManager = mContext.getSystemService("alarm") as AlarmManager

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (nAlarmManager.canScheduleExactAlarms()) {
                                nAlarmManager.setExactAndAllowWhileIdle(
                                    0,
                                    item.getNotifyWhen(),
                                    pendingIntent
                                )
                            }
                        } else {
                            nAlarmManager.setExactAndAllowWhileIdle(
                                0,
                                item.getNotifyWhen(),
                                pendingIntent
                            )
                        }

                        // The item is marked notified even when API 31 and up refused the exact
                        // alarm, because this runs after the permission check either way.
                        item.setNotified(true)
                        item.getNoOfNotifications()
                        item.getTitle()
                        Objects.toString(android.text.format.DateFormat.format("dd/MM/yyyy hh:mm:ss", item.getNotifyWhen()))
                        ErrorLogger.logScheduled()
                    } catch (ignored: Exception) {
                    }
                }

                // The updated flags are saved before the cleanup loop. apply updates the in-memory
                // preferences at once, so the reload inside removeMarketingNotification sees them.
                val sp = second as SharedPreferences
                sp.edit().putString("MARKETING_NOTIFICATIONS", Gson().toJson(notifications)).apply()

                for (item in notifications) {
                    // Only items not notified whose count equals the frequency limit are deleted;
                    // items marked in this pass stay stored.
                    if (item.isNotified() || item.getNoOfNotifications() != Integer.parseInt(
                            if (AppConfig.isConfigurationUpdated()) AppConfig.loadConfiguration().getBasic()
                                .getMARKETING_NOTIFICATIONS_FREQUENCY().toString() else "30"
                        )
                    ) continue

                    removeMarketingNotification(item.id)
                }
            }
        }
    }
    /**
     * Matches each stored notification against the new course list by id and course type: plain
     * courses need folderWiseCourse null or "0", folder courses need "1". A price of "-1" or "0"
     * drops the notification; a match otherwise refreshes mrp, price, image and title.
     */
    fun refreshMarketingNotifications(newCourses: List<CourseModel>) {
        val oldNotifications = this.loadMarketingNotifications()
        val toRemove = arrayListOf<MarketingNotification>()
        val toUpdate = arrayListOf<MarketingNotification>()
        if (!AppUtils.isEmptyList(oldNotifications)) {
            for (notification in oldNotifications!!) {
                if (notification.type == PurchaseType.Course) {
                    val oldCourse = newCourses.firstOrNull { item ->
                        item.id == notification.id && (item.getFolderWiseCourse() == null || item.getFolderWiseCourse() == "0")
                    }
                    // With no match, oldCourse is null, neither comparison holds, and the
                    // notification is kept unchanged.
                    if (oldCourse?.price == "-1" || oldCourse?.price == "0") {
                        toRemove.add(notification)
                    }
                    oldCourse?.apply {
                        notification.mrp = mrp
                        notification.price = price
                        notification.image = courseThumbnail
                        notification.title = courseName
                    }
                } else if (notification.type == PurchaseType.FolderCourse) {
                    val oldCourse = newCourses.firstOrNull { item ->
                        item.id == notification.id && item.getFolderWiseCourse() == "1"
                    }
                    if (oldCourse?.price == "-1" || oldCourse?.price == "0") {
                        toRemove.add(notification)
                    }
                    oldCourse?.apply {
                        notification.mrp = mrp
                        notification.price = price
                        notification.image = courseThumbnail
                        notification.title = courseName
                    }
                }
                // Every stored notification is collected, other types included; removed ones are
                // taken out afterwards by the same instances.
                toUpdate.add(notification)
            }

            if (!AppUtils.isEmptyList(toRemove)) toUpdate.removeAll(toRemove)
        }

        (second as SharedPreferences).edit().putString("MARKETING_NOTIFICATIONS", Gson().toJson(toUpdate)).apply()
    }
}
