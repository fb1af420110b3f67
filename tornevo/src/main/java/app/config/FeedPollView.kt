/*
 * Shows a feed post's live poll and handles voting on it, driven by callbacks from FeedViewModel.
 * loadPoll starts the chain, and setGroupedData shows or hides the poll layout and then asks for
 * saved options. setTopics takes the user's saved picks, reads the active_poll map, picks a
 * single- or multiple-choice adapter and fills it. setGroups turns per-option counts into totals
 * for that adapter, and castVote records a pick, sends it and refetches counts. The adapters are
 * created only inside setTopics, so setGroups and castVote need setTopics to have run first.
 */
package app.config

import android.app.Activity
import android.view.View
import app.binding.FeedItemBinding
import app.binding.ListItemBinding
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.PollTouchListener
import com.tornevo.core.adapter.PollOptionAdapter2
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.LivePollOptionModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.FeedViewModel
import listeners.GroupedDataCallback
import logging.ErrorLogger

/**
 * Encapsulates the active-poll section of a feed item.
 * Manages vote submission, poll data fetching, and option list rendering.
 */
class FeedPollView(
    activity: Activity,
    val pollBinding: ListItemBinding,
    val feedViewModel: FeedViewModel,
    val feedItemBinding: FeedItemBinding
) : GroupedDataCallback {

    /**
     * Starts as the whole poll map and becomes the active_poll sub-map near the end of setTopics;
     * castVote and refreshVoteState read is_voting_on from it.
     */
    var pollData: HashMap<String, Any>? = null
    /**
     * Keeps the outer map, because setTopics reads active_poll from here even after pollData has
     * been narrowed.
     */
    var rawPollData: HashMap<String, Any>? = null
    /**
     * Holds picked option indices; slot 0 may instead hold the sentinel -1 or -2 described in
     * refreshVoteState.
     */
    var selectedVotes = ArrayList<Long>()
    var pollType = "single_correct"
    var optionVotes = ArrayList<Long>()
    var answers: ArrayList<Long>? = null
    var totalVotes: Long = 0L
    /**
     * Set to true in setTopics when the type is not single_correct; nothing in this class sets it
     * back to false.
     */
    var multipleChoice = false
    var pollId: String = ""

    lateinit var singleOptionAdapter: PollOptionAdapter2
    lateinit var multipleOptionAdapter: PollOptionAdapter2

    /** Loads the post's poll; setGroupedData shows it, or hides the poll section when the post has none. */
    fun loadPoll(feedDataModel: FeedDataModel) {
        pollId = feedDataModel.id ?: ""
        feedViewModel.getFeedPoll(this, pollId)
    }

    /**
     * A null map means the post has no poll, so the layout is hidden and no saved options are
     * requested.
     */
    override fun setGroupedData(hashMap: HashMap<String, Any>?, groupOrChat: Boolean) {
        this.rawPollData = hashMap
        if (hashMap != null) {
            pollData = hashMap
            feedItemBinding.pollLayout.rootLayout.visibility = View.VISIBLE
            feedViewModel.getFeedSavedPollOptions(this, pollId)
        } else {
            feedItemBinding.pollLayout.rootLayout.visibility = View.GONE
        }
    }

    override fun setRecords(leaderBoardList: MutableList<*>) = Unit

    /**
     * Counts are reset before summing so repeated callbacks don't pile up; for example,
     * totalOptions 3 with option_0=2, option_1=5, option_2=0 gives totalVotes 7 and optionVotes
     * [2, 5, 0].
     */
    override fun setGroups(hashMap: HashMap<String, Any>?) {
        if (hashMap == null) return
        try {
            totalVotes = 0L
            optionVotes = ArrayList()
            // A missing key becomes the text "null", which fails to parse and lands in the catch
            // block.
            val totalOptions = hashMap["totalOptions"].toString().toInt()
            for (i in 0 until totalOptions) {
                totalVotes += hashMap["option_$i"].toString().toLong()
                optionVotes.add(hashMap["option_$i"].toString().toLong())
            }
            if (multipleChoice) {
                multipleOptionAdapter.setVoteCounts(totalVotes, optionVotes)
            } else {
                singleOptionAdapter.setVoteCounts(totalVotes, optionVotes)
            }
        } catch (e: Exception) {
            e.stackTrace
            ErrorLogger.log()
        }
    }

    override fun setTopics(topics: MutableList<*>?) {
        // A non-empty saved list replaces the current picks and triggers a count refresh; an empty
        // one keeps whatever is already there.
        if (AppUtils.isListEmpty(topics).not()) {
            selectedVotes = ArrayList(topics as List<Long>)
            feedViewModel.getFeedPollVotes(this, pollId)
        }
        val binding = pollBinding
        try {
            val activeCast = rawPollData!!["active_poll"] as HashMap<*, *>?
            if (activeCast != null) {

                ErrorLogger.log()
                val createdAt = activeCast["created_at"] as Long
                binding.rootLayout.visibility = View.VISIBLE
                // -1 marks "no vote yet"
                if (AppUtils.isListEmpty(selectedVotes)) selectedVotes.add(-1L)
                if (activeCast["type"] != null) {
                    val type = activeCast["type"].toString()
                    pollType = type
                    // Any type other than exactly single_correct, including an unknown one,
                    // switches to the multiple-choice path.
                    if (activeCast["type"] != "single_correct") {
                        multipleChoice = true
                    }
                }
                // Must come after the type check, since it decides which adapter to build.
                setupOptionsList()
                binding.itemList.visibility = View.VISIBLE
                if (activeCast["question"] != null) {
                    binding.questionText.text = activeCast["question"].toString()
                }
                if (activeCast["options"] != null) {
                    // The same answer list is handed to every option model and later sent along
                    // with votes.
                    val rawAnswers = activeCast["answer"] as List<Long>?
                    answers = if (rawAnswers != null) ArrayList(rawAnswers) else null
                    val rawOptions = activeCast["options"] as List<Any>
                    val list = ArrayList<LivePollOptionModel>()
                    for (i in rawOptions.indices) {
                        list.add(LivePollOptionModel(rawOptions[i], answers))
                    }
                    if (AppUtils.isListEmpty(list).not()) {
                        if (multipleChoice) {
                            multipleOptionAdapter.setOptions(list, selectedVotes)
                        } else {
                            singleOptionAdapter.setOptions(list, selectedVotes)
                        }
                    }
                }
                pollData = activeCast as HashMap<String, Any>
                // selectedVotes is non-empty here because of the sentinel added above, which
                // refreshVoteState relies on when it reads index 0.
                refreshVoteState()
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
            ErrorLogger.log()
        }
    }

    fun setupOptionsList() {
        val recyclerView = pollBinding.itemList
        ActivityUtils.prepareRecyclerView(recyclerView)
        if (multipleChoice) {
            // The boolean passed to the adapter is false for multiple choice and true for single
            // choice.
            multipleOptionAdapter = PollOptionAdapter2(this, false)
            recyclerView.setAdapter(multipleOptionAdapter)
        } else {
            singleOptionAdapter = PollOptionAdapter2(this, true)
            recyclerView.setAdapter(singleOptionAdapter)
        }
        recyclerView.setOnTouchListener(PollTouchListener(2))
    }

    fun castVote(optionIndex: String, optionText: String) {
        val isVotingOn = pollData?.get("is_voting_on")?.toString()
        // A missing flag yields null, which does not equal "true", so voting is blocked unless the
        // flag is explicitly true.
        if (isVotingOn.equals("true", true).not()) {
            ErrorLogger.log()
            return
        }
        val choiceIds = ArrayList<Long>()
        val choiceTexts = ArrayList<String>()
        if (multipleChoice) {
            // Multiple choice drops the no-vote sentinels and appends, so picking the same option
            // twice adds a duplicate; the adapter receives every pick so far.
            selectedVotes.removeAll { it < 0L }
            selectedVotes.add(optionIndex.toLong())
            choiceIds.addAll(selectedVotes)
            // Only the latest option text is sent, while choiceIds carries every pick made so far.
            choiceTexts.add(optionText)
            multipleOptionAdapter.selectedOptions = choiceIds
            multipleOptionAdapter.notifyDataSetChanged()
        } else {
            selectedVotes.clear()
            selectedVotes.add(0, optionIndex.toLong())
            choiceIds.add(0, optionIndex.toLong())
            choiceTexts.add(0, optionText)
            // Writes slot 0 of the adapter's own selection list, which therefore must already have
            // an element.
            singleOptionAdapter.selectedOptions[0] = optionIndex.toLong()
            singleOptionAdapter.notifyDataSetChanged()
        }
        feedViewModel.updateFeedVotes(pollId, choiceIds, choiceTexts, answers, pollType)
        // Refetches counts right after sending, so setGroups redraws the tallies.
        feedViewModel.getFeedPollVotes(this, pollId)
    }

    fun refreshVoteState() {
        val isVotingOn = pollData?.get("is_voting_on")?.toString()
        val votingEnabled = isVotingOn.equals("true", true)
        // -1: not voted while voting is open, -2: not voted and voting is closed
        if (selectedVotes[0] == -1L || selectedVotes[0] == -2L) {
            // Flips the sentinel to match the current voting state; for example, -1 with voting
            // closed becomes -2.
            selectedVotes[0] = if (votingEnabled) -1 else -2L
            if (multipleChoice) {
                multipleOptionAdapter.setSelectedOptions(selectedVotes)
            } else {
                singleOptionAdapter.setSelectedOptions(selectedVotes)
            }
        }
        // A real pick (index 0 or higher) means the user has voted, so counts are fetched.
        if (selectedVotes[0] >= 0) {
            feedViewModel.getFeedPollVotes(this, pollId)
        }
    }
}
