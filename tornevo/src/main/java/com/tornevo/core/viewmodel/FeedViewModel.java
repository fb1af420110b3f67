/*
 * Loads the feed's post pages over the REST API and reads and writes each post's poll in the
 * Realtime Database. init must run first, because the stored user id goes into every feed request
 * and into the per-user vote path. A poll screen makes three independent one-shot reads (the poll,
 * this user's saved choices, the tallies), and each answers through a different
 * GroupedDataCallback method. updateFeedVotes writes the choices and bumps one tally without
 * reading anything back.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.model.FeedResponseModel;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import listeners.FeedView;
import listeners.GroupedDataCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The feed's data (the home's Feed tile): pages of posts from the server, and each post's poll in
 * the Firebase Realtime Database (feed_polls/{post}), this user's votes
 * (feed_poll_user_votes/{poll}/{user}) and the tallies (feed_poll_votes/{poll}: totalOptions, option_i).
 */
public class FeedViewModel extends CustomViewModel {
    /**
     * Stays null until init runs.
     */
    private String userId;

    public FeedViewModel(Application application) {
        super(application);
    }

    public void init() {
        userId = LoginManager.getInstance().getUserId();
    }

    /** One page of posts from start: a course's (or "-1", the general feed), handed to the view. */
    public void getFeed(String courseId, FeedView view, boolean isGeneral, int start, boolean isFolderCourse) {
        Map<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        params.put("start", String.valueOf(start));
        params.put("userid", userId);
        params.put("folder_wise_course", isFolderCourse ? "1" : "0");
        ApiClient.getInstance().getApi().getFeedResponseModel(params).enqueue(new Callback<FeedResponseModel>() {
            @Override
            public void onResponse(Call<FeedResponseModel> call, Response<FeedResponseModel> response) {
                FeedResponseModel body = response.body();
                // A non-2xx reply, a missing body or a missing data list all reach the view as an
                // empty list. Only a transport failure goes to setLayoutForNoResult, with the
                // throwable's message.
                if (response.isSuccessful() && body != null && body.getData() != null) view.setView(body.getData());
                else view.setView(new ArrayList<>());
            }

            @Override
            public void onFailure(Call<FeedResponseModel> call, Throwable t) {
                view.setLayoutForNoResult(t.getMessage());
            }
        });
    }

    /** The first page again after the user's preferences changed. */
    public void getFeedOnPrefernceChanges(String courseId, FeedView view, boolean isGeneral, int start, boolean isFolderCourse) {
        getFeed(courseId, view, isGeneral, start, isFolderCourse);
    }

    private static DatabaseReference database(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** The post's poll, or null when it has none. */
    public void getFeedPoll(GroupedDataCallback callback, String pollId) {
        database("feed_polls").child(pollId).addListenerForSingleValueEvent(new Reader() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // getValue turns the poll node into a map of its children, and a missing node
                // passes on null. The cast fails if the node holds a plain value instead of
                // children.
                callback.setGroupedData((HashMap<String, Object>) snapshot.getValue(), false);
            }
        });
    }

    /** The options this user voted for in the poll (an empty list before a vote). */
    public void getFeedSavedPollOptions(GroupedDataCallback callback, String pollId) {
        database("feed_poll_user_votes").child(pollId).child(userId).addListenerForSingleValueEvent(new Reader() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<Long> votes = new ArrayList<>();
                // A list written by updateFeedVotes is stored under index keys, so the children
                // come back in saved order. Each value is read as a Number and widened to long.
                for (DataSnapshot vote : snapshot.getChildren()) votes.add(((Number) vote.getValue()).longValue());
                callback.setTopics(votes);
            }
        });
    }

    /** The poll's tallies: totalOptions and option_0 ... */
    public void getFeedPollVotes(GroupedDataCallback callback, String pollId) {
        database("feed_poll_votes").child(pollId).addListenerForSingleValueEvent(new Reader() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                callback.setGroups((HashMap<String, Object>) snapshot.getValue());
            }
        });
    }

    /** Saves this user's choices and adds one to the newest (last) choice's tally. */
    public void updateFeedVotes(String pollId, List<Long> optionIds, List<String> optionTexts, List<Long> answers, String pollType) {
        // Replaces the user's earlier choices with the full list rather than appending to them.
        database("feed_poll_user_votes").child(pollId).child(userId).setValue(optionIds);
        // The increment happens on the server, so votes from many users at once are all counted.
        // optionIds must not be empty: for [1, 3], only option_3 goes up by one, and earlier
        // choices are neither counted again nor taken off.
        database("feed_poll_votes").child(pollId).child("option_" + optionIds.get(optionIds.size() - 1)).setValue(ServerValue.increment(1));
    }

    /**
     * Lets each one-shot read implement only onDataChange; a cancelled read calls nothing back.
     */
    private abstract static class Reader implements ValueEventListener {
        @Override
        public void onCancelled(DatabaseError error) {
        }
    }
}
