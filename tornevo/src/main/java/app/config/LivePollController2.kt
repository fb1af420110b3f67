/*
 * Drives the live poll panel of a chat screen: it turns poll data from a view model into adapters,
 * vote totals, a leaderboard dialog and a repeating timer. setGroupedData stores the poll map and
 * its config, stamps the current pollStatus into the config, and asks the view model for saved
 * options with this object as the callback. setTopics restores earlier votes, picks the single- or
 * multiple-choice adapter from the poll type, fills the options and then runs applyPollConfig. The
 * adapters are lateinit and only assigned in setTopics, so setGroups, submitVote and
 * applyPollConfig's adapter calls need setTopics to have run first. startPollTimer and
 * cancelPollTimer share pollHandler and pollRunnable, and the timer is only started while
 * enablePrivatePoll is false.
 */
package app.config

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.FolderCourseChatActivity
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.PollOptionAdapter
import com.tornevo.core.model.LivePollOptionModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.FolderCourseChatRoomViewModel
import com.facebook.internal.PollRunnable
import com.facebook.login.FooterBinding
import app.ui.PollViewBinding
import logging.ErrorLogger
import listeners.GroupedDataCallback

class LivePollController2(
    val activity: FolderCourseChatActivity,
    val pollBinding: PollViewBinding,
    val leaderBoardBinding: FooterBinding,
    val chatRoomViewModel: FolderCourseChatRoomViewModel,
    pollTitle: String
) : GroupedDataCallback {

    /**
     * Created once with the controller, so every setRecords call reshows this same dialog.
     */
    val leaderBoardDialog: Dialog = Dialog(activity, R.style.leader_board_dialog_theme)
    var pollData: HashMap<String, Any>? = null
    var pollConfig: HashMap<String, Any>? = null
    var pollId: String = ""
    var pollStatus: String = ""
    /**
     * Replaced by the poll's "type" string in setTopics and sent with every vote.
     */
    var pollType: String = "single_correct"

    var selectedAnswers: ArrayList<Any?>? = null
    /**
     * Holds option ids, but index 0 may instead hold -1 or -2, which applyPollConfig sets from
     * pollStatus when no real vote exists.
     */
    var selectedOptionIds: ArrayList<Long>? = ArrayList()
    /**
     * Starts true, so startPollTimer does nothing until a config with enablePrivatePoll false has
     * been applied.
     */
    var enablePrivatePoll = true
    var updateVoteDuration = 5000L

    // Single vs multiple option adapters
    lateinit var singleOptionPollAdapter: PollOptionAdapter
    lateinit var multipleOptionsPollAdapter: PollOptionAdapter

    // Poll timer handler and its runnable
    var pollHandler: Handler? = null
    var pollRunnable: PollRunnable? = null

    // Vote counts per option
    var optionVotes: ArrayList<Long> = ArrayList()
    var totalVotes: Long = 0L

    /**
     * Chooses which of the two adapters every later call goes to; it is set from the poll type in
     * setTopics.
     */
    var multipleChoice = false

    // Receives the poll data and its config
    override fun setGroupedData(groupedData: HashMap<String, Any>?, flag: Boolean) {
        pollData = groupedData
        if (groupedData != null) {
            // A missing "pollConfig" key leaves pollConfig null, and the put below is then skipped.
            pollConfig = groupedData["pollConfig"] as HashMap<String, Any>?
            pollConfig?.put("pollStatus", pollStatus)
            // Passes this controller as the callback together with the current pollId.
            chatRoomViewModel.getSavedPollOptions(this, pollId)
        }
    }

    override fun setRecords(leaderBoardList: MutableList<Any?>) {
        if (activity.isFinishing) return
        val dialog = leaderBoardDialog
        // Width is 90% of the screen and -2 is wrap-content height, e.g. a 1080 px wide screen
        // gives 972.
        dialog.window!!.setLayout((activity.resources.displayMetrics.widthPixels * 0.9).toInt(), -2)
        dialog.show()
        val binding = leaderBoardBinding

        // Pad the list to ten entries
        if (leaderBoardList.size != 10) {
            // Mutates the caller's list; seven entries get three nulls appended, and a list longer
            // than ten is left as is because the range is empty.
            for (i in leaderBoardList.size until 10) {
                leaderBoardList.add(null)
            }
        }

        val adapter = AppCategoryAdapter(leaderBoardList, 3)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(2, 1)
        recyclerView.adapter = adapter
    }

    override fun setGroups(voteCounts: HashMap<String, Any>?) {
        voteCounts ?: return
        try {
            // Resets the totals so each update replaces the previous counts instead of adding to
            // them.
            totalVotes = 0
            optionVotes = ArrayList()
            // A missing key becomes the string "null", so toInt throws and the catch below leaves
            // the adapters untouched; totalOptions 3 with option0..2 of 4, 1, 5 gives totalVotes
            // 10 and optionVotes [4, 1, 5].
            val optionCount = voteCounts["totalOptions"].toString().toInt()
            for (i in 0 until optionCount) {
                totalVotes += voteCounts["option$i"].toString().toLong()
                optionVotes.add(voteCounts["option$i"].toString().toLong())
            }
            // The chosen adapter must already exist from setTopics; otherwise the lateinit access
            // throws and is caught below.
            if (multipleChoice) {
                multipleOptionsPollAdapter.setVotes(totalVotes, optionVotes)
            } else {
                singleOptionPollAdapter.setVotes(totalVotes, optionVotes)
            }
        } catch (e: Exception) {
            e.stackTrace
            ErrorLogger.log()
        }
    }

    override fun setTopics(previousVotes: MutableList<Any>?) {
        // Restores earlier votes; the timer start still returns early while enablePrivatePoll is
        // true.
        if (!AppUtils.isListEmpty(previousVotes)) {
            selectedOptionIds = (previousVotes as List<Long>).toMutableList() as ArrayList<Long>
            startPollTimer()
        }

        // Initialize poll UI
        val binding = pollBinding
        try {
            // A null pollData throws here and lands in the catch; a missing activePollData returns
            // before the panel is shown.
            val activePollData = pollData!!["activePollData"] as HashMap<String, Any>?
            activePollData ?: return
            ErrorLogger.log()

            // Only checks that createdAt is a Long
            val createdAt = activePollData["createdAt"] as Long
            val optionsRecycler = binding.optionsRecycler
            optionsRecycler.layoutManager = LinearLayoutManager()

            // Initialize appropriate adapter based on poll type
            activePollData["type"]?.let { multipleChoice = it != "single_correct" }
            if (multipleChoice) {
                multipleOptionsPollAdapter = PollOptionAdapter(this, false)
                optionsRecycler.adapter = multipleOptionsPollAdapter
            } else {
                singleOptionPollAdapter = PollOptionAdapter(this, true)
                optionsRecycler.adapter = singleOptionPollAdapter
            }

            val pollLayout = binding.pollLayout
            val arrowIcon = binding.arrowIcon as ImageView
            pollLayout.visibility = View.VISIBLE

            // An empty selection gets the -1 placeholder so applyPollConfig can turn it into the
            // pollStatus marker.
            if (AppUtils.isListEmpty(selectedOptionIds)) {
                selectedOptionIds!!.add(-1L)
            }

            // Any type other than "single_correct" is treated as multiple choice. The flag was
            // already set from the type before the adapter above was created.
            if (activePollData["type"] != null) {
                pollType = "${activePollData["type"]}"
                if (activePollData["type"] != "single_correct") {
                    multipleChoice = true
                }
            }

            arrowIcon.setRotation(180.0f)
            optionsRecycler.visibility = View.VISIBLE

            activePollData["question"]?.let {
                binding.questionText.text = "${activePollData["question"]}"
            }

            if (activePollData["options"] != null) {
                // Store answers for adapter creation
                selectedAnswers = if (activePollData["answer"] != null) {
                    (activePollData["answer"] as List<Any?>).toMutableList() as ArrayList<Any?>
                } else null

                val options: List<Any?> = activePollData["options"] as List<Any?>
                val optionsList: MutableList<LivePollOptionModel> = ArrayList()
                for (i in options.indices) {
                    val model = LivePollOptionModel(options[i], selectedAnswers)
                    optionsList.add(model)
                }

                if (!AppUtils.isListEmpty(optionsList)) {
                    if (multipleChoice) {
                        multipleOptionsPollAdapter.setOptions(optionsList, selectedOptionIds)
                    } else {
                        singleOptionPollAdapter.setOptions(optionsList, selectedOptionIds)
                    }
                }
            }

            // Must run after the adapter is created because it calls into that adapter.
            applyPollConfig()

            // Set up click listeners
            arrowIcon.setOnClickListener(ExpandToggleClickListener(this, 0))
            binding.questionText.setOnClickListener(ExpandToggleClickListener(this, 1))
        } catch (e: Exception) {
            e.stackTrace
            ErrorLogger.log()
        }
    }

    fun startPollTimer() {
        // No timer in private mode, and at most one handler and runnable pair at a time.
        if (enablePrivatePoll || pollHandler != null || pollRunnable != null) return
        pollHandler = Handler(Looper.getMainLooper())
        pollRunnable = PollRunnable(this, 23)
        // Runs the runnable at once on the calling thread; nothing is posted to pollHandler here.
        pollRunnable!!.run()
    }

    fun submitVote(optionIndex: String, optionText: String) {
        // Create temp list for server update
        val tempIds = ArrayList<Long>()
        val answers = ArrayList<String>()
        var optionIdLong = 0L

        // Multiple choice appends each pick to the running selection but sends and shows only the
        // new id, e.g. picking 2 then 5 makes two calls with [2] and [5].
        if (multipleChoice) {
            // A non-numeric optionIndex throws NumberFormatException, which nothing here catches.
            optionIdLong = optionIndex.toLong()

            selectedOptionIds!!.add(optionIdLong)

            tempIds.add(optionIdLong)
            answers.add(optionText)
            multipleOptionsPollAdapter.selectedIds = tempIds
            multipleOptionsPollAdapter.refresh()
        } else {
            // Single choice replaces the whole selection with the one picked id.
            selectedOptionIds!!.clear()
            selectedOptionIds!!.add(0, optionIndex.toLong())
            tempIds.add(0, optionIndex.toLong())
            answers.add(0, optionText)

            optionIdLong = optionIndex.toLong()
            singleOptionPollAdapter.selectedIds[0] = optionIdLong
            singleOptionPollAdapter.refresh()
        }

        // Update votes
        chatRoomViewModel.updateVotes(pollId, tempIds, answers, selectedAnswers, pollType)
        // Does nothing if the poll is private or a timer already runs.
        startPollTimer()
    }

    fun applyPollConfig() {
        if(pollConfig == null) return
        /*apply featue if not voted apply pollstatus according to config*/

        if (!AppUtils.isListEmpty(selectedOptionIds) && pollConfig!!["pollStatus"] != null) {
            // Only a marker in index 0 is rewritten; a real vote keeps its selection.
            if (selectedOptionIds!![0] == -1L || selectedOptionIds!![0] == -2L) {
                // pollStatus "1" gives [-1] and any other value gives [-2], e.g. "0" gives [-2].
                if ("${pollConfig!!["pollStatus"]}".equals("1", ignoreCase = true)) {
                    selectedOptionIds!!.clear()
                    selectedOptionIds!!.add(0, -1L)
                } else {
                    selectedOptionIds!!.clear()
                    selectedOptionIds!!.add(0, -2L)
                }

                if (multipleChoice) {
                    multipleOptionsPollAdapter.updateSelection(selectedOptionIds)
                } else {
                    singleOptionPollAdapter.updateSelection(selectedOptionIds)
                }
            }
        }
        // Apply enablePrivatePoll configuration
        if (pollConfig!!["enablePrivatePoll"] != null) {
            // A non-Boolean value throws ClassCastException, which the try in setTopics catches
            // when called from there.
            enablePrivatePoll = pollConfig!!["enablePrivatePoll"] as Boolean

            if (enablePrivatePoll) {
                if (multipleChoice) {
                    multipleOptionsPollAdapter.enablePrivateMode()
                } else {
                    singleOptionPollAdapter.enablePrivateMode()
                }
                // Private mode stops the vote refresh timer.
                cancelPollTimer()
            } else if (!AppUtils.isListEmpty(selectedOptionIds)) {
                // A marker in index 0 means no vote yet, so the timer stops; a real vote starts
                // it.
                if (selectedOptionIds!![0] == -1L || selectedOptionIds!![0] == -2L) {
                    cancelPollTimer()
                } else {
                    startPollTimer()
                }
            }
        }

        // Apply updateVoteDuration configuration
        if (pollConfig!!["updateVoteDuration"] != null) {
            // The value must be a Long; an Int in the config throws here.
            updateVoteDuration = pollConfig!!["updateVoteDuration"] as Long
        }
    }

    fun cancelPollTimer() {
        if (pollHandler != null && pollRunnable != null) {
            pollHandler!!.removeCallbacks(pollRunnable!!)
            // Also drops every other callback and message queued on this handler.
            pollHandler!!.removeCallbacksAndMessages(null)
        }
        // Clearing both lets the guard in startPollTimer allow a fresh timer.
        pollHandler = null
        pollRunnable = null
    }
}
