/*
 * Shows one doubt with its author, age, optional image and comment thread, and lets the user post
 * a text or image answer and file a report. The doubt travels in the fragment arguments and is
 * read in onCreate. onViewCreated binds the views, and SetUI wires the listeners and starts
 * observing comments from DoubtsViewModel. Submit either posts a text comment at once or, when
 * onUriUpdate has stored a picked image, observes the upload and posts a comment carrying the
 * returned link. refreshData, a DoubtReplyView callback, re-observes the comments and clears the
 * input. The report dialog only tracks whether a reason was tapped.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TwoTextBinding;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.DoubtCommentAdapter;
import com.tornevo.core.model.DoubtCommentModel;
import com.tornevo.core.model.DoubtsModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.DoubtsViewModel;
import com.bumptech.glide.Glide;
import com.google.firebase.storage.StorageReference;
import helpers.DrawableHelper;
import listeners.DoubtReplyView;
import org.jetbrains.annotations.NotNull;
import storage.StorageProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class OldDoubtExpandedFragment extends CustomFragment implements DoubtReplyView{
    public static final String TAG = "DoubtExpandedFragment";
    DoubtsViewModel viewModel;
    private TextView username, time, doubtText, answer_count;
    private EditText myAnswer;
    private Button submitAnswer,uploadImageButton;
    private RecyclerView answerRecycler;
    private ImageView quest_Image,uploadImage,report;
    private DoubtCommentAdapter adapter;
    /**
     * Set only in onUriUpdate once the picked image decodes; Submit takes the upload path when
     * this is non-null.
     */
    private Uri imageUri;
    private DoubtsModel doubtsModel;
    private Activity activity;

    private SharedPreferences sharedPreferences;

    /**
     * The doubt goes into the arguments so it survives re-creation, but the view model is kept
     * only in a field.
     */
    public OldDoubtExpandedFragment(DoubtsModel doubtsModel, DoubtsViewModel viewModel){
        Bundle args=new Bundle();
        args.putSerializable("doubtsModel",doubtsModel);
        setArguments(args);
        this.viewModel=viewModel;
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; the
     * arguments set earlier are restored in that case.
     */
    public OldDoubtExpandedFragment(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "doubtsModel"; requireArguments throws IllegalStateException
        // when no arguments were set.
        doubtsModel=(DoubtsModel) requireArguments().getSerializable("doubtsModel");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_expanded,container,false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to this fragment's own DoubtsViewModel when no shared one is passed in, as
        // after the system re-creates the fragment.
        if(viewModel==null)
            viewModel = new ViewModelProvider(this).get(DoubtsViewModel.class);
        // Cached for the report dialog and its toasts.
        activity=getActivity();
        sharedPreferences=AppUtils.getSharedPreferences(getContext());

        username=view.findViewById(R.id.que_username);
        time=view.findViewById(R.id.que_time);
        report=view.findViewById(R.id.report);
        doubtText=view.findViewById(R.id.doubtText);
        quest_Image=view.findViewById(R.id.que_image);
        answer_count=view.findViewById(R.id.answer_count);
        answerRecycler=view.findViewById(R.id.answer_recycler);
        myAnswer=view.findViewById(R.id.answer);
        submitAnswer=view.findViewById(R.id.submit_answer);
        uploadImage=view.findViewById(R.id.upload_image);
        uploadImageButton=view.findViewById(R.id.upload_button);
        // Each new view starts with no pending image.
        imageUri=null;


        SetUI();
    }


    @SuppressLint("SetTextI18n")
    public void SetUI(){
        username.setText(doubtsModel.getUserName());
        time.setText(getTime(doubtsModel.getTimestamp())+" ago");
        doubtText.setText(doubtsModel.getDoubt());
        // The image is loaded only for a non-null, non-empty link, which is used as a child path
        // under the storage root reference.
        if(doubtsModel.getImageLink() != null && !doubtsModel.getImageLink().isEmpty()) {
            StorageReference imageRef = StorageProvider.getInstance(this.getContext()).storageReference.child(doubtsModel.getImageLink());
            doubtsModel.getImageLink();
            logging.ErrorLogger.log();
            Glide.with(getContext()).load(imageRef).into(quest_Image);
        }

        // Appending "" turns the Editable into a String before it is passed to Submit.
        submitAnswer.setOnClickListener(v -> Submit(myAnswer.getText()+""));
        uploadImageButton.setOnClickListener(v -> viewModel.SelectImage(getActivity()));

        answerRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        // The adapter gets its context, this fragment and the storage root through public fields
        // before it is attached.
        DoubtCommentAdapter commentAdapter=new DoubtCommentAdapter();
        commentAdapter.context = context;
        commentAdapter.fragment = OldDoubtExpandedFragment.this;
        commentAdapter.storage = StorageProvider.getInstance(context).storageReference;
        adapter=commentAdapter;
        answerRecycler.setAdapter(commentAdapter);
        answerRecycler.setNestedScrollingEnabled(false);

        ObserveAllComments();

        report.setOnClickListener(v -> showReportDialog());
    }

    public void ObserveAllComments(){

        // Null or empty emissions are ignored, so the rows already shown stay. Each non-empty
        // emission replaces the adapter data with a copy and scrolls toward the end.
        viewModel.getAllComments(doubtsModel.getDoubtId()).observe(getViewLifecycleOwner(), commentList -> {
            if(commentList!=null && commentList.size()>0){
                adapter.comments = new ArrayList<>(commentList);
                adapter.notifyDataSetChanged();
                answerRecycler.smoothScrollToPosition(adapter.getItemCount()+1);
            }
        });
    }

    /**
     * The timestamp is in epoch milliseconds; AppUtils formats the difference between it and the
     * current time.
     */
    public String getTime(long timestamp){
        return AppUtils.getTimeDifference(new Date(timestamp),new Date(System.currentTimeMillis()));
    }

    @Override
    public void refreshData() {
        // Resets the input after a post: comments are observed again, the text, preview image and
        // its background are cleared, and imageUri is dropped.
        ObserveAllComments();
        myAnswer.setText("");
        uploadImage.setImageDrawable(null);
        uploadImage.setBackground(null);
        imageUri=null;
    }

    @Override
    public void onReplyClick(DoubtCommentModel commentModel) {
        // Replaces any typed text with "@" plus the replied-to user's name, focuses the field and
        // asks for the soft keyboard.
        myAnswer.requestFocus();
        myAnswer.setText("@"+commentModel.getUserName());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(myAnswer, InputMethodManager.SHOW_IMPLICIT);
    }

    public void Submit(String answer) {
        // An empty answer returns silently, so a picked image with no text is not posted from
        // here.
        if(answer==null || answer.isEmpty())
            return;
        if(answer.equals("")){
            Toast.makeText(getContext(),getContext().getResources().getString(R.string.image_or_text_empty_message),Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.hideKeyboard(getActivity());

        if(imageUri!=null)
            ObserveImageUpload();
        else {
            DoubtCommentModel commentModel = new DoubtCommentModel();
            commentModel.setComment(answer);
            viewModel.SubmitAnswer(commentModel,doubtsModel,null,this);
        }
        // Cleared only after the upload has been started: ObserveImageUpload passes imageUri to
        // isImageUploaded before this line runs.
        imageUri =null;
    }

    public void ObserveImageUpload(){
        viewModel.isImageUploaded(getContext(),imageUri).observe(getViewLifecycleOwner(), isUploaded -> {
            // The emitted string is the uploaded image link. It is posted only when non-empty and
            // different from PREV_IMAGE, and storing it afterwards means a repeated emission of
            // the same link does not post a second comment.
            if(isUploaded!=null && !isUploaded.isEmpty() && !isUploaded.equals(sharedPreferences.getString("PREV_IMAGE","")) ){
                imageUri=null;
                DoubtCommentModel commentModel = new DoubtCommentModel();
                // The comment text is read when the upload result arrives, not when Submit was
                // pressed.
                commentModel.setComment(myAnswer.getText().toString()+"");
                commentModel.setImageLink(isUploaded);
                ActivityUtils.putString(sharedPreferences, "PREV_IMAGE", isUploaded);
                viewModel.SubmitAnswer(commentModel,doubtsModel,null,this);
            }
            else if(!isUploaded.equals(sharedPreferences.getString("PREV_IMAGE","")))
                Toast.makeText(getContext(),getActivity().getResources().getString(R.string.image_upload_fail),Toast.LENGTH_SHORT).show();
        });
    }

    public void onUriUpdate(Uri uri, Activity activity){
        try{
            // The bitmap is decoded first, so imageUri is stored only if decoding succeeds; on
            // IOException the previous value is kept and only a stack trace is printed.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),uri);
            imageUri =uri;
            Glide.with(this.getContext()).load(bitmap).diskCacheStrategy(cache.DiskCachePolicy.DEFAULT).into(uploadImage);
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-reason report dialog. The flag is a one-element array so the click lambdas can
     * change it, and once either reason is tapped it stays true.
     */
    private void showReportDialog(){
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        final Drawable drawable = DrawableHelper.getDrawable(this.activity, R.drawable.ic_baseline_radio_button_unchecked_24);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        final TwoTextBinding reportBinding = TwoTextBinding.inflate(this.getLayoutInflater());
        dialog.setContentView(reportBinding.getRoot());
        reportBinding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        reportBinding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        final Boolean[] valueSelected = { false };
        reportBinding.subtitleText.setOnClickListener(v ->{
            selectFirstReason(reportBinding,"",valueSelected,v);
        });
        reportBinding.titleText.setOnClickListener(v->{
            selectSecondReason(reportBinding,"",valueSelected,v);
        });
        reportBinding.subtitleBtn.setOnClickListener(v -> submitReport(valueSelected, dialog, v));
        dialog.show();
    }

    /**
     * With a reason selected, shows the confirmation toast and closes the dialog; otherwise shows
     * the error toast and leaves the dialog open.
     */
    private void submitReport(Boolean[] valueSelected, Dialog dialog, View v) {
        if (valueSelected[0]){
            Toast.makeText(this.activity, this.activity.getResources().getString( R.string.report_submit_msg), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }else{
            Toast.makeText(this.activity, this.activity.getResources().getString( R.string.report_submit_error_msg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Highlights the first reason, resets the second to white and sets the selected flag.
     */
    private static void selectFirstReason(@NotNull TwoTextBinding reportBinding, String name, @NotNull Boolean[] valueSelected, View v){
        reportBinding.subtitleText.setBackgroundResource(R.drawable.bg_rounded_corner_2);
        reportBinding.titleText.setBackgroundColor(Color.WHITE);
        if((reportBinding.subtitleText.getText().toString()).equals(name)){

        }
        valueSelected[0] = true;    }

    /**
     * Mirror of selectFirstReason: highlights the second reason and resets the first to white.
     */
    private static void selectSecondReason(@NotNull TwoTextBinding reportBinding, String name, @NotNull Boolean[] valueSelected, View v){
        reportBinding.subtitleText.setBackgroundColor(Color.WHITE);
        reportBinding.titleText.setBackgroundResource(R.drawable.bg_rounded_corner_2);
        if((reportBinding.titleText.getText().toString()).equals(name)){

        }
        valueSelected[0] = true;

    }

}
