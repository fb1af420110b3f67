/*
 * Shows a post's comments, or the replies under one comment, and sends new ones. onCreate binds
 * the views and reads title, key and post details from the intent extras, then checks the
 * REPLY_POSTS preference. A stored parent comment puts the screen in reply mode, and its replies
 * are listed from that stored copy; otherwise the first 20 comments are requested from
 * FirebaseViewModel and a scroll listener is added. Rows arrive in setPostsComments, which adds
 * them to commentsList and hands that list to CommentsAdapter. reply stores a parent comment and
 * opens a new instance of this screen on it, while onSendClick sends through the view model and
 * shows the new comment at the top at once, with isButtonEnabled spacing sends by chatDelay.
 */
package com.tornevo.core.activity;

import static kotlin.jvm.internal.Intrinsics.checkNotNull;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PostsSectionBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CommentsAdapter;
import com.tornevo.core.adapter.ReplyListener;
import com.tornevo.core.model.DoubtListDataModel;
import com.tornevo.core.model.FeedDataModel;
import com.tornevo.core.model.PostCommentModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.FirebaseViewModel;
import com.bumptech.glide.ViewFinder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import collections.CollectionHelper;
import compat.BundleUtils;
import emptystate.EmptyStateBinding;
import errors.NotImplementedStub;
import listeners.PostsCommentsView;
import logging.ErrorLogger;
import maps.EmptyMapHolder;
import toolbar.ToolbarBinding;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PostsSectionActivity extends CustomAppCompatActivity implements PostsCommentsView, ReplyListener {
    /**
     * Delay between sends in milliseconds, read once at construction; the wait toast divides it by
     * 1000 with integer division, so 3000 shows as 3 and 2500 as 2.
     */
    private final int chatDelay;
    private final AppConfig configHelper;
    private CommentsAdapter commentsAdapter;
    /**
     * Rows given to the adapter; each row is a map holding one comment, and rows built in this
     * class use the empty string as key. Created anew in onCreate, appended by setPostsComments
     * and prepended by onSendClick.
     */
    private List<Map<String, PostCommentModel>> commentsList;
    private FeedDataModel feedDataModel;
    /**
     * Send gate: starts true, is cleared by each accepted send in onSendClick and is set back to
     * true by resetSendEnabled.
     */
    private boolean isButtonEnabled;
    /**
     * Filled only in reply mode: a mutable copy of the parent comment's replies taken from the
     * stored JSON, to which onSendClick appends each new reply.
     */
    private List<PostCommentModel> replies;
    /**
     * Parent comment restored from the REPLY_POSTS preference; non-null puts this instance in
     * reply mode. Its first key is sent as the parent id with each reply, and its first value
     * supplies the banner text and the existing replies.
     */
    private Map<String, ? extends PostCommentModel> replyComment;
    private String title;
    PostsSectionBinding binding;
    /**
     * Post key from the "key" extra, or the empty string if absent; used for every send and fetch
     * and forwarded by reply to the next instance.
     */
    String firebaseKey;
    FirebaseViewModel firebaseViewModel;
    /**
     * isPaginating selects the append-only branch of setPostsComments and is passed to the first
     * fetch; isLoading is cleared each time rows are appended.
     */
    boolean isLoading, isPaginating;
    /**
     * Set only when post details were found in the extras; getModel throws while it is unset.
     */
    public FeedDataModel model;

    public PostsSectionActivity() {
        super();
        this.isButtonEnabled = true;
        this.configHelper = AppConfig.INSTANCE;
        // Captured once, so the gap used by an open screen does not follow later reads of the
        // config value.
        this.chatDelay = AppConfig.getChatDelay();
    }

    /**
     * Static send handler given the activity explicitly. Empty input shows a toast, a closed gate
     * shows the wait toast, and otherwise the comment is sent through the view model and also
     * inserted at the top of the local list, so it appears without a reload.
     */
    public static void onSendClick(PostsSectionActivity activity, View view) {
        PostsSectionBinding binding = activity.binding;
        if (binding == null) {
            throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String msg = binding.commentInput.getText().toString();
        // Only a zero-length input counts as empty; whitespace-only text is sent.
        if (msg.length() > 0) {
            if (activity.isButtonEnabled) {
                // Closed before anything is sent, so a second tap during the delay gets the wait
                // toast instead of a duplicate comment.
                activity.isButtonEnabled = false;
                // Sending is enabled again once the chat delay has passed
                new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(activity, 17), activity.chatDelay);
                // The new comment starts with an empty id and the shared empty replies map, and
                // carries the signed-in user's id and name from loginManager.
                PostCommentModel commentModel = new PostCommentModel("", EmptyMapHolder.INSTANCE, msg, activity.loginManager.getUserId(), activity.loginManager.getUserName(), null);
                // Reply mode sends the comment under the parent whose key is the first key of
                // replyComment; otherwise it becomes a top-level comment on the post.
                if (activity.replyComment != null) {
                    List<PostCommentModel> list = activity.replies;
                    if (list == null) {
                        throwUninitializedPropertyAccessException("replies");
                        throw null;
                    }
                    // Keeps the in-memory reply list in step with what was sent; the rows on
                    // screen are updated from commentsList further down.
                    list.add(commentModel);
                    FirebaseViewModel firebaseViewModel = activity.firebaseViewModel;
                    if (firebaseViewModel == null) {
                        throwUninitializedPropertyAccessException("firebaseViewModel");
                        throw null;
                    }
                    String firebaseKey = activity.firebaseKey;
                    if (firebaseKey == null) {
                        throwUninitializedPropertyAccessException("firebaseKey");
                        throw null;
                    }
                    Map<String, ? extends PostCommentModel> map = activity.replyComment;
                    checkNotNull(map);
                    firebaseViewModel.sendPostsCommentReply(commentModel, firebaseKey, CollectionHelper.first(map.keySet()));
                } else {
                    FirebaseViewModel firebaseViewModel = activity.firebaseViewModel;
                    if (firebaseViewModel == null) {
                        throwUninitializedPropertyAccessException("firebaseViewModel");
                        throw null;
                    }
                    String firebaseKey = activity.firebaseKey;
                    if (firebaseKey == null) {
                        throwUninitializedPropertyAccessException("firebaseKey");
                        throw null;
                    }
                    firebaseViewModel.sendPostsComment(commentModel, firebaseKey);
                }
                // The timestamp, current epoch milliseconds as a decimal string, is set only after
                // the send call has been made.
                commentModel.setPostedAt(String.valueOf(System.currentTimeMillis()));
                ArrayMap<String, PostCommentModel> map2 = new ArrayMap<>();
                map2.put("", commentModel);
                List<Map<String, PostCommentModel>> list2 = activity.commentsList;
                if (list2 == null) {
                    throwUninitializedPropertyAccessException("commentsList");
                    throw null;
                }
                // Index 0 puts the newest comment first; the row uses the same empty-string key as
                // the rows built in onCreate.
                list2.add(0, map2);
                CommentsAdapter commentsAdapter = activity.commentsAdapter;
                if (commentsAdapter == null) {
                    throwUninitializedPropertyAccessException("commentsAdapter");
                    throw null;
                }
                List<Map<String, PostCommentModel>> list3 = activity.commentsList;
                if (list3 == null) {
                    throwUninitializedPropertyAccessException("commentsList");
                    throw null;
                }
                // The adapter is handed the whole list again and fully redrawn rather than told of
                // a single insert.
                commentsAdapter.comments = list3;
                commentsAdapter.notifyDataSetChanged();
                PostsSectionBinding postsSectionBinding = activity.binding;
                if (postsSectionBinding == null) {
                    throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A first comment on an empty screen replaces the empty state, and the input is
                // cleared only on this accepted-send path.
                postsSectionBinding.commentsRecycler.setVisibility(View.VISIBLE);
                postsSectionBinding.emptyState.emptyLayout.setVisibility(View.GONE);
                postsSectionBinding.commentInput.setText("");
                return;
            }
            String string = activity.getResources().getString(R.string.post_comment_wait);
            checkNotNullExpressionValue(string, "getString(...)");
            // Example: with chatDelay 5000 the wait message is formatted with the value 5.
            Toast.makeText(activity, String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(activity.chatDelay / 1000)}, 1)), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.post_comment_empty), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reopens the send gate closed by onSendClick; static, so it takes the activity whose flag it
     * changes.
     */
    public static void resetSendEnabled(PostsSectionActivity activity) {
        activity.isButtonEnabled = true;
    }

    /**
     * Installs the included toolbar as the action bar with an empty title and a back arrow. When
     * no action bar results, the call only logs, and the screen has no back button.
     */
    private final void setUpToolbar() {
        PostsSectionBinding binding = this.binding;
        if (binding == null) {
            throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            checkNotNull(supportActionBar);
            supportActionBar.setTitle("");
            supportActionBar = getSupportActionBar();
            checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar = getSupportActionBar();
            checkNotNull(supportActionBar);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_posts_back);
            supportActionBar = getSupportActionBar();
            checkNotNull(supportActionBar);
            supportActionBar.setDisplayShowHomeEnabled(true);
            return;
        }
        ErrorLogger.logMissing();
    }

    /**
     * Stays null when the extras held no readable post details.
     */
    public final FeedDataModel getFeedDataModel() {
        return this.feedDataModel;
    }

    /**
     * Throws instead of returning null when no post details were loaded.
     */
    public final FeedDataModel getModel() {
        FeedDataModel feedDataModel = this.model;
        if (feedDataModel != null) {
            return feedDataModel;
        }
        throwUninitializedPropertyAccessException("model");
        throw null;
    }

    /**
     * Order matters: the binding must exist before setUpToolbar and every later view access, and
     * title, key and post details are read from the extras before comments are requested.
     */
    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root is cast to LinearLayout for both the binding and
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_posts_section, null, false);
        // Looks up the layout's child views; the first one missing is reported by its resource name
        PostsSectionBinding inflated = null;
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        bindViews:
        {
            id = R.id.comments_recycler;
            RecyclerView commentsRecycler = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (commentsRecycler == null) {
                break bindViews;
            }
            // This view and posts_section_view_1 are only checked for presence; neither is kept in
            // the binding.
            id = R.id.linearLayout3;
            if (ViewFinder.findChildViewById(id, view) == null) {
                break bindViews;
            }
            id = R.id.editText2;
            EditText commentInput = (EditText) ViewFinder.findChildViewById(id, view);
            if (commentInput == null) {
                break bindViews;
            }
            id = R.id.post_image;
            RoundedImageView postImage = (RoundedImageView) ViewFinder.findChildViewById(id, view);
            if (postImage == null) {
                break bindViews;
            }
            id = R.id.posts_section_view_1;
            if (ViewFinder.findChildViewById(id, view) == null) {
                break bindViews;
            }
            id = R.id.cardItemCardView;
            CardView postCard = (CardView) ViewFinder.findChildViewById(id, view);
            if (postCard == null) {
                break bindViews;
            }
            id = R.id.includeList;
            View emptyStateView = ViewFinder.findChildViewById(id, view);
            if (emptyStateView == null) {
                break bindViews;
            }
            // The included empty-state layout gets its own binding, reached later as
            // emptyState.emptyLayout and emptyState.emptyText.
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
            id = R.id.reply_text;
            TextView replyText = (TextView) ViewFinder.findChildViewById(id, view);
            if (replyText == null) {
                break bindViews;
            }
            id = R.id.reply_layout;
            LinearLayout replyLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (replyLayout == null) {
                break bindViews;
            }
            id = R.id.button4;
            Button sendButton = (Button) ViewFinder.findChildViewById(id, view);
            if (sendButton == null) {
                break bindViews;
            }
            id = R.id.emptyText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, view);
            if (titleText == null) {
                break bindViews;
            }
            id = R.id.includeHeader;
            View toolbarView = ViewFinder.findChildViewById(id, view);
            if (toolbarView == null) {
                break bindViews;
            }
            ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarView);
            inflated = new PostsSectionBinding((LinearLayout) view, commentsRecycler, commentInput, postImage, postCard,
                    emptyState, replyText, replyLayout, sendButton, titleText, toolbarLayout);
        }
        // Still null only if a break left the block early.
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView((LinearLayout) view);
        setUpToolbar();
        // The view model comes from the provider scoped to this activity.
        firebaseViewModel = new ViewModelProvider(this).get(FirebaseViewModel.class);
        Bundle extras = getIntent().getExtras();
        // Extras are required here; a launch without any extras fails at this check.
        checkNotNull(extras);
        title = extras.getString("title", "");
        Bundle extras2 = getIntent().getExtras();
        checkNotNull(extras2);
        firebaseKey = extras2.getString("key", "");
        try {
            // From Android 13 (API 33) the post details are read through BundleUtils. On older
            // versions the "post_details" serializable is kept only if it is a FeedDataModel, so
            // any other type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Bundle bundle2 = getIntent().getExtras();
                if (bundle2 != null) {
                    feedDataModel = (FeedDataModel) BundleUtils.getPostDetails(bundle2);
                } else {
                    feedDataModel = null;
                }
            } else {
                Bundle bundle2 = getIntent().getExtras();
                Serializable bundleObject;
                if (bundle2 != null) {
                    bundleObject = bundle2.getSerializable("post_details");
                } else {
                    bundleObject = null;
                }
                if (bundleObject instanceof FeedDataModel) {
                    feedDataModel = (FeedDataModel) bundleObject;
                } else {
                    feedDataModel = null;
                }
            }
        } catch (Exception e) {
            // Any failure while reading the details is logged and treated as no post.
            ErrorLogger.logError();
            feedDataModel = null;
        }

        // Without post details the post card is hidden; instances opened by reply pass no
        // "post_details" extra.
        if (this.feedDataModel == null) {
            PostsSectionBinding binding2 = this.binding;
            if (binding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.postCard.setVisibility(View.GONE);
            ErrorLogger.logMissing();
        }

        FeedDataModel postDetails = this.feedDataModel;
        if (postDetails != null) {
            // setModel runs before the getModel call below, which would otherwise throw.
            setModel(postDetails);
            PostsSectionBinding binding2 = binding;
            if (binding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.postCard.setVisibility(View.VISIBLE);
            binding2 = binding;
            if (binding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppUtils.loadImage(this, binding2.postImage, this.getModel().getImageUrl());
        }

        // Each creation starts from an empty list, so rows come only from this instance's fetch,
        // its stored replies or its own sends.
        commentsList = new ArrayList<>();
        // Restores the comment being replied to, if one was stored
        Type type = new CommentMapTypeToken().getType();
        checkNotNullExpressionValue(type, "getType(...)");
        // With no stored value getString returns null, for which Gson returns null, leaving
        // replyComment null and the screen in normal mode.
        replyComment = (Map) new Gson().fromJson(sharedpreferences.getString("REPLY_POSTS", null), type);
        PostsSectionBinding postsSectionBinding = this.binding;
        if (postsSectionBinding == null) {
            throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String title = this.title;
        if (title == null) {
            throwUninitializedPropertyAccessException("title");
            throw null;
        }
        postsSectionBinding.titleText.setText(title);
        this.commentsAdapter = new CommentsAdapter(this);
        postsSectionBinding = this.binding;
        if (postsSectionBinding == null) {
            throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        postsSectionBinding.commentsRecycler.setLayoutManager(linearLayoutManager);
        postsSectionBinding = this.binding;
        if (postsSectionBinding == null) {
            throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CommentsAdapter adapter = this.commentsAdapter;
        if (adapter == null) {
            throwUninitializedPropertyAccessException("commentsAdapter");
            throw null;
        }
        postsSectionBinding.commentsRecycler.setAdapter(adapter);
        // Reply mode shows the parent's text in the banner and lists its stored replies; no fetch
        // is made and no scroll listener is added in this mode.
        if (replyComment != null) {
            PostsSectionBinding binding2 = binding;
            if (binding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.replyLayout.setVisibility(View.VISIBLE);
            binding2 = binding;
            if (binding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Map<String, ? extends PostCommentModel> parent = replyComment;
            checkNotNull(parent);
            // The parent is the first value of the stored map; its text fills the reply banner.
            String userComment = ((PostCommentModel) CollectionHelper.toList(parent.values()).get(0)).getUserComment();
            binding2.replyText.setText(userComment);
            parent = replyComment;
            checkNotNull(parent);
            // Replies come from the JSON stored when reply was called, not from a new fetch, so
            // they show the parent as it was at that moment.
            if (!AppUtils.isMapEmpty(((PostCommentModel) CollectionHelper.toList(parent.values()).get(0)).getReplies())) {
                ArrayList<Map<String, PostCommentModel>> replyRows = new ArrayList<>();
                parent = replyComment;
                checkNotNull(parent);
                Map<String, PostCommentModel> replyMap = ((PostCommentModel) CollectionHelper.toList(parent.values()).get(0)).getReplies();
                Collection<PostCommentModel> values;
                List<PostCommentModel> replyList;
                if (replyMap != null && (values = replyMap.values()) != null) {
                    replyList = CollectionHelper.toMutableList(values);
                } else {
                    replyList = null;
                }
                // replyMap was just found non-empty, so replyList is expected to be set here.
                checkNotNull(replyList);
                replies = replyList;
                // Null entries are skipped, and each reply is wrapped in a single-entry map keyed
                // "" to match the row shape the adapter receives. Example: replies {a: r1, b:
                // null, c: r2} give two rows.
                for (PostCommentModel comment : replyList) {
                    if (comment != null) {
                        ArrayMap<String, PostCommentModel> map = new ArrayMap<>();
                        map.put("", comment);
                        replyRows.add(map);
                    }
                }
                // Uses the same display path as fetched comments; if every reply was null, the
                // empty list shows "No Comments".
                setPostsComments(replyRows);
            } else {
                // Empty but mutable, so replies sent from this screen can still be appended.
                replies = new ArrayList<>();
            }
        } else {
            PostsSectionBinding binding2 = binding;
            if (binding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Normal mode hides the reply banner and requests the first 20 comments of the post.
            binding2.replyLayout.setVisibility(View.GONE);
            FirebaseViewModel viewModel = this.firebaseViewModel;
            if (viewModel == null) {
                throwUninitializedPropertyAccessException("firebaseViewModel");
                throw null;
            }
            String key = firebaseKey;
            if (key == null) {
                throwUninitializedPropertyAccessException("firebaseKey");
                throw null;
            }
            viewModel.getPostsComments(this, key, 20, true, isPaginating);
            postsSectionBinding = binding;
            if (postsSectionBinding == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Added only in normal mode, after the first request has been made.
            CommentsScrollListener listener = new CommentsScrollListener(this, 6);
            postsSectionBinding.commentsRecycler.addOnScrollListener(listener);
        }

        postsSectionBinding = binding;
        if (postsSectionBinding == null) {
            throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The send button is wired last, after the binding, the adapter and the mode are all set
        // up.
        postsSectionBinding.sendButton.setOnClickListener(new ObserverLambda(this, 23));
    }

    @Override
    public void onDestroy() {
        // Passes REPLY_POSTS to ActivityUtils.removeKey; onCreate treats any value stored under
        // that key as a reply target, so a value left behind would open the next instance in reply
        // mode.
        super.onDestroy();
        ActivityUtils.removeKey(sharedpreferences, "REPLY_POSTS");
    }

    public void onReplyClick(DoubtListDataModel commentModel) {
        checkNotNullParameter(commentModel, "commentModel");
        throw new NotImplementedStub("An operation is not implemented: Not yet implemented");
    }

    public void refreshData() {
        throw new NotImplementedStub("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void reply(Map<String, ? extends PostCommentModel> parentComment) {
        checkNotNullParameter(parentComment, "parentComment");
        // apply updates the in-memory preferences at once, so the instance started just below can
        // read the value in its onCreate.
        sharedpreferences.edit().putString("REPLY_POSTS", (new Gson()).toJson(parentComment)).apply();
        // No "post_details" extra is added, so the new instance has no post details.
        Intent intent = new Intent(this, PostsSectionActivity.class);
        String str = this.title;
        if (str == null) {
            throwUninitializedPropertyAccessException("title");
            throw null;
        }
        intent.putExtra("title", str);
        str = this.firebaseKey;
        if (str == null) {
            throwUninitializedPropertyAccessException("firebaseKey");
            throw null;
        }
        intent.putExtra("key", str);
        startActivity(intent);
    }

    public final void setFeedDataModel(FeedDataModel feedDataModelInstance) {
        feedDataModel = feedDataModelInstance;
    }

    public final void setModel(FeedDataModel modelInstance) {
        // Rejects null, so getModel can rely on the field once it is set.
        checkNotNullParameter(modelInstance, "<set-?>");
        model = modelInstance;
    }

    @Override
    public void setPostsComments(List comments) {
        // The raw list is cast to a collection of rows; each element is expected to be a
        // Map<String, PostCommentModel>.
        checkNotNullParameter(comments, "comments");
        if (isPaginating) {
            // An empty later page leaves the list and the views as they were.
            if (AppUtils.isListEmpty(comments)) {
                return;
            }
            PostsSectionBinding binding = this.binding;
            if (binding == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.commentsRecycler.setVisibility(View.VISIBLE);
            PostsSectionBinding getBinding = this.binding;
            if (getBinding == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            getBinding.emptyState.emptyLayout.setVisibility(View.GONE);
            this.isLoading = false;
            List<Map<String, PostCommentModel>> list2 = this.commentsList;
            if (list2 == null) {
                throwUninitializedPropertyAccessException("commentsList");
                throw null;
            }
            // Appended after the existing rows, so each page follows the one before.
            list2.addAll((Collection) comments);
            CommentsAdapter commentsAdapter = this.commentsAdapter;
            if (commentsAdapter == null) {
                throwUninitializedPropertyAccessException("commentsAdapter");
                throw null;
            }
            List<Map<String, PostCommentModel>> commentsList = this.commentsList;
            if (commentsList == null) {
                throwUninitializedPropertyAccessException("commentsList");
                throw null;
            }
            commentsAdapter.comments = commentsList;
            commentsAdapter.notifyDataSetChanged();
        } else if (AppUtils.isListEmpty(comments)) {
            PostsSectionBinding binding2 = this.binding;
            if (binding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.commentsRecycler.setVisibility(View.GONE);
            PostsSectionBinding getBinding = this.binding;
            if (getBinding == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            getBinding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            PostsSectionBinding getBinding2 = this.binding;
            if (getBinding2 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The empty-state text is fixed here and not taken from resources.
            getBinding2.emptyState.emptyText.setText("No Comments");
        } else {
            PostsSectionBinding binding3 = this.binding;
            if (binding3 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.commentsRecycler.setVisibility(View.VISIBLE);
            PostsSectionBinding getBinding3 = this.binding;
            if (getBinding3 == null) {
                throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            getBinding3.emptyState.emptyLayout.setVisibility(View.GONE);
            this.isLoading = false;
            List<Map<String, PostCommentModel>> list2 = this.commentsList;
            if (list2 == null) {
                throwUninitializedPropertyAccessException("commentsList");
                throw null;
            }
            // This branch also appends; on a fresh instance commentsList starts empty, so these
            // rows become the first page.
            list2.addAll((Collection) comments);
            CommentsAdapter commentsAdapter = this.commentsAdapter;
            if (commentsAdapter == null) {
                throwUninitializedPropertyAccessException("commentsAdapter");
                throw null;
            }
            List<Map<String, PostCommentModel>> commentsList2 = this.commentsList;
            if (commentsList2 == null) {
                throwUninitializedPropertyAccessException("commentsList");
                throw null;
            }
            commentsAdapter.comments = commentsList2;
            commentsAdapter.notifyDataSetChanged();
        }
    }
}
