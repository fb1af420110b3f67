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
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The feed's likes in the Firebase Realtime Database: the posts this user liked
 * (feed_user_likes/{user}/{post} = true) and each post's like count (feed_like_counts/{post}).
 */
public class FirebaseViewModel extends ViewModel {
    private final MutableLiveData<Map<String, Boolean>> userLikedPosts = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Long>> feedLikeCounts = new MutableLiveData<>();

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
        userLikes().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, Boolean> liked = new HashMap<>();
                for (DataSnapshot post : snapshot.getChildren()) liked.put(post.getKey(), Boolean.TRUE.equals(post.getValue()));
                userLikedPosts.setValue(liked);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public void loadFeedLikeCounts() {
        likeCounts().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, Long> counts = new HashMap<>();
                for (DataSnapshot post : snapshot.getChildren()) {
                    if (post.getValue() instanceof Number) counts.put(post.getKey(), ((Number) post.getValue()).longValue());
                }
                feedLikeCounts.setValue(counts);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    /** Likes or unlikes the post for this user, and moves its count by one. */
    public void togglePostLike(String postId, boolean isLiked) {
        userLikes().child(postId).setValue(isLiked ? Boolean.TRUE : null);
        likeCounts().child(postId).setValue(ServerValue.increment(isLiked ? 1 : -1));
    }
}
