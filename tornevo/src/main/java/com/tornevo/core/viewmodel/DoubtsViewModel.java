/*
 * Reads and writes a doubt's comment thread in Firebase through the DoubtRepository singleton.
 * getAllComments reads allComments/{doubt} once and keeps only the comments whose approval flag is
 * 0, and SubmitAnswer writes one comment into that same thread. SelectImage starts a gallery
 * picker whose result comes back to the activity under PICK_IMAGE. isImageUploaded takes an image
 * Uri and puts the image into the storage bucket. Reads and uploads answer through a fresh
 * LiveData each call, which holds no value until Firebase reports back.
 */
package com.tornevo.core.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.fragment.PostCompleteListener;
import com.tornevo.core.model.DoubtCommentModel;
import com.tornevo.core.model.DoubtsModel;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import app.doubts.DoubtRepository;
import listeners.DoubtReplyView;

/**
 * The Firebase form of a doubt's comment thread: the comments kept under allComments/{doubt}
 * (those approved, flag 0), the comments posted there, and the images uploaded to the storage bucket.
 */
public class DoubtsViewModel extends AndroidViewModel {
    /** Request code of the image picker that SelectImage opens. */
    public static final int PICK_IMAGE = 1;

    private final DoubtRepository repository;

    public DoubtsViewModel(@NonNull Application application) {
        super(application);
        // One shared repository supplies both the database reference and the storage reference.
        repository = DoubtRepository.getInstance(application);
    }

    /** Opens the gallery to pick an image to attach to an answer. */
    public void SelectImage(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The chooser has no title; the picked image comes back to the activity's onActivityResult
        // under PICK_IMAGE, so the activity must check that code.
        activity.startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE);
    }

    /** The doubt's approved comments, read once; null when the read was refused. */
    public LiveData<List<DoubtCommentModel>> getAllComments(String doubtId) {
        MutableLiveData<List<DoubtCommentModel>> comments = new MutableLiveData<>();
        // A single-value listener reads the thread once and then detaches, so later comments never
        // reach this LiveData; call again to refresh.
        repository.allCommentsRef.child(doubtId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<DoubtCommentModel> approved = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    DoubtCommentModel comment = child.getValue(DoubtCommentModel.class);
                    // Children that do not map to DoubtCommentModel come back null and are
                    // skipped, as are comments with any other flag value.
                    if (comment != null && comment.getApprovalFlag() == 0) {
                        approved.add(comment);
                    }
                }
                comments.setValue(approved);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Observers must tell null, meaning the read was cancelled, apart from an empty
                // list, meaning there are no approved comments.
                comments.setValue(null);
            }
        });
        return comments;
    }

    /**
     * Writes the comment, signed with the user's name, under the doubt: under commentId when given
     * (posting it again overwrites it), else under a new key. The screen reloads once it is written.
     */
    public void SubmitAnswer(DoubtCommentModel comment, DoubtsModel doubt, String commentId, DoubtReplyView view) {
        comment.setUserName(new LoginManager(getApplication()).getName());
        DatabaseReference thread = repository.allCommentsRef.child(doubt.getDoubtId());
        // push() makes a new unique key on the device without a round trip; passing an existing
        // commentId instead replaces that comment whole.
        String key = commentId != null ? commentId : thread.push().getKey();
        thread.child(key).setValue(comment).addOnCompleteListener(new PostCompleteListener(view, 3));
    }

    /** Uploads the image to doubtImages/ in the bucket; gives its path there once stored, "" when it failed. */
    public LiveData<String> isImageUploaded(Context context, Uri imageUri) {
        MutableLiveData<String> link = new MutableLiveData<>();
        // The file is named by the millisecond clock, and this path under the bucket root, not a
        // download link, is what observers receive.
        String path = "doubtImages/" + System.currentTimeMillis() + ".jpg";
        repository.storage.child(path).putFile(imageUri).addOnCompleteListener(task -> link.setValue(task.isSuccessful() ? path : ""));
        return link;
    }
}
