/*
 * Keeps the feed's like state in step with the Realtime Database and pages through post comments.
 * loadUserLikedPosts and loadFeedLikeCounts attach live listeners; each snapshot is rebuilt into a
 * fresh map and published through LiveData, and onCleared detaches both listeners. togglePostLike
 * writes the per-user flag and the shared count as two separate writes. Comments are stored under
 * keys that sort by time. getPostsComments reads a post's whole comment node and hands out slices,
 * using a cursor kept in the instance.
 */
package com.tornevo.core.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tornevo.core.model.PostCommentModel;
import com.tornevo.core.utils.LoginManager;

import listeners.PostsCommentsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed's likes in the Firebase Realtime Database: the posts this user liked
 * (feed_user_likes/{user}/{post} = true) and each post's like count (feed_like_counts/{post}).
 */
public class FirebaseViewModel extends ViewModel {
    private final MutableLiveData<Map<String, Boolean>> userLikedPosts = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Long>> feedLikeCounts = new MutableLiveData<>();
    /**
     * Counts how many sorted comments have already been handed out. There is one cursor per
     * instance, whichever post is being paged, and it is reset only when a first page is asked
     * for.
     */
    private int commentsLoaded;
    /**
     * Static, so every instance adds to the same counter. Its last four digits end each comment
     * key, which keeps keys written within the same millisecond apart.
     */
    private static int commentSequence;
    /**
     * Kept so the listener is removed from the same user path it was added to, even if the
     * logged-in user has changed in between.
     */
    private DatabaseReference userLikesRef;
    private ValueEventListener userLikesListener;
    private ValueEventListener feedLikeCountsListener;

    private DatabaseReference userLikes() {
        return FirebaseDatabase.getInstance().getReference("feed_user_likes").child(LoginManager.getInstance().getUserId());
    }

    private DatabaseReference likeCounts() {
        return FirebaseDatabase.getInstance().getReference("feed_like_counts");
    }

    public LiveData<Map<String, Boolean>> getUserLikedPosts() {
        return userLikedPosts;
    }

    public LiveData<Map<String, Long>> getFeedLikeCounts() {
        return feedLikeCounts;
    }

    public void loadUserLikedPosts() {
        // Detaches the previous listener first, so calling this again leaves only one listener
        // attached.
        if (userLikesListener != null) userLikesRef.removeEventListener(userLikesListener);
        userLikesRef = userLikes();
        userLikesListener = userLikesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, Boolean> liked = new HashMap<>();
                // Only a stored true maps to true; any other value is kept as false.
                for (DataSnapshot post : snapshot.getChildren()) liked.put(post.getKey(), Boolean.TRUE.equals(post.getValue()));
                userLikedPosts.setValue(liked);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public void loadFeedLikeCounts() {
        if (feedLikeCountsListener != null) likeCounts().removeEventListener(feedLikeCountsListener);
        feedLikeCountsListener = likeCounts().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, Long> counts = new HashMap<>();
                for (DataSnapshot post : snapshot.getChildren()) {
                    // Children that are not numbers are left out, so a post with no count is
                    // absent from the map rather than zero.
                    if (post.getValue() instanceof Number) counts.put(post.getKey(), ((Number) post.getValue()).longValue());
                }
                feedLikeCounts.setValue(counts);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override
    protected void onCleared() {
        // Detaches both live listeners, so they stop publishing once this ViewModel is gone.
        if (userLikesListener != null) userLikesRef.removeEventListener(userLikesListener);
        if (feedLikeCountsListener != null) likeCounts().removeEventListener(feedLikeCountsListener);
        super.onCleared();
    }

    /** Likes or unlikes the post for this user, and moves its count by one. */
    public void togglePostLike(String postId, boolean isLiked) {
        // Writing null deletes the node, so an unliked post drops out of feed_user_likes instead
        // of being stored as false.
        userLikes().child(postId).setValue(isLiked ? Boolean.TRUE : null);
        // The count changes atomically on the server, so likes from many users at once add up. A
        // like adds 1 and an unlike takes 1 off.
        likeCounts().child(postId).setValue(ServerValue.increment(isLiked ? 1 : -1));
    }

    /** The database's root, under which the surveys' responses are kept (survey_response/{survey}/{video}). */
    public DatabaseReference getSurveyDbRef() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /** A post's comments (ours: feed_post_comments/{post}/{comment}, replies under the comment's "replies"). */
    private DatabaseReference postComments(String postKey) {
        return FirebaseDatabase.getInstance().getReference("feed_post_comments").child(postKey);
    }

    /**
     * Gives the view the post's next page of comments, in key order, each as a single-entry map of
     * its key to the comment; a first page starts again from the oldest.
     */
    public void getPostsComments(PostsCommentsView view, String postKey, int limit, boolean firstPage, boolean paginating) {
        if (firstPage) commentsLoaded = 0;
        postComments(postKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<DataSnapshot> children = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) children.add(child);
                // Keys from write are a zero-padded 13-digit time plus a 4-digit sequence, so
                // sorting them as strings puts the oldest comment first.
                children.sort((a, b) -> a.getKey().compareTo(b.getKey()));
                List<Map<String, PostCommentModel>> page = new ArrayList<>();
                Gson gson = new Gson();
                // The whole node is read on every call and sliced here. With 25 comments and a
                // limit of 10, successive calls give indices 0-9, 10-19 and 20-24, and any further
                // call gives an empty page.
                for (int i = commentsLoaded; i < children.size() && page.size() < limit; i++) {
                    Map<String, PostCommentModel> row = new HashMap<>();
                    // Gson rebuilds the model from the snapshot's value through a JSON tree. The
                    // comment's whole subtree, replies included, is part of that value.
                    row.put(children.get(i).getKey(), gson.fromJson(gson.toJsonTree(children.get(i).getValue()), PostCommentModel.class));
                    page.add(row);
                }
                commentsLoaded += page.size();
                view.setPostsComments(page);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public void sendPostsComment(PostCommentModel comment, String postKey) {
        write(postComments(postKey), comment);
    }

    public void sendPostsCommentReply(PostCommentModel comment, String postKey, String parentKey) {
        // A reply goes under the parent comment's replies child, with its own key from write.
        write(postComments(postKey).child(parentKey).child("replies"), comment);
    }

    /** Stores the comment under a new time-ordered key; a map in postedAt stands for the server's time. */
    private static void write(DatabaseReference parent, PostCommentModel comment) {
        // Example: a time of 1234 ms and sequence 42 give the key 00000000012340042. The sequence
        // part wraps back to 0000 after 9999.
        String key = String.format("%013d%04d", System.currentTimeMillis(), commentSequence++ % 10000);
        Map<String, Object> values = comment.toMap();
        values.put("commentId", key);
        // The placeholder is replaced with this device's time in milliseconds as a string, so the
        // stored value is text from the client's clock.
        if (values.get("postedAt") instanceof Map) values.put("postedAt", String.valueOf(System.currentTimeMillis()));
        // setValue writes the whole map under the new key in one write.
        parent.child(key).setValue(values);
    }
}
