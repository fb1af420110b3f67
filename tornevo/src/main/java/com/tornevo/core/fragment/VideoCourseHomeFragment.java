/*
 * Builds the video-course home screen: a greeting, a category banner, an image or card slider, an
 * optional looping home video, and a list of courses. On view creation the selected app category
 * is taken from saved data or requested from DashboardViewModel, and setCategoryUI then drives the
 * banner, slider and video from it. CourseViewModel returns courses through setCourses, which
 * drops those in the paid filter category. One ExoPlayer in the player field is built paused,
 * played or paused as scrolling shows or hides it, paused in onPause and onStop, rebuilt in
 * onResume and released in onDestroyView. The VIDEO_MUTE and IS_VIDEO_PAUSED shared preferences
 * carry the user's mute and pause choices across each rebuild of the player.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.activity.MyCourseActivity;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.CourseAdapter4;
import com.tornevo.core.adapter.CourseClickListener2;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.google.android.exoplayer2.audio.AudioAttributes;
import app.config.AppConfig;
import app.binding.FragmentVideoCourseHomeBinding;
import datasource.DataSourceFactoryBuilder;
import kotlin.NotImplementedError;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import loadcontrol.LoadControlBuilder;
import logging.ErrorLogger;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import listeners.CourseView;
import listeners.SliderView3;
import listeners.UserCategoryView;
import androidx.core.content.PermissionChecker;
import com.google.android.exoplayer2.source.MediaSource;
import text.StringSearchUtils;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.video.VideoSize;
import app.notifications.IncludedLayoutBinding;

public final class VideoCourseHomeFragment extends CustomFragment implements CourseView, Player.Listener, UserCategoryView, CourseClickListener2, SliderView3 {
    /**
     * Created once in setCoursesAdapter; setCourses appends to it, so the adapter must exist
     * before any course callback arrives.
     */
    private CourseAdapter4 courseAdapter;
    private ExoPlayer player;
    /**
     * Volume the player had right after it was built, captured before mute is applied, so unmuting
     * restores it instead of leaving it at 0.
     */
    private float playerOriginalVolume;

    private FragmentVideoCourseHomeBinding binding;
    private CourseViewModel courseViewModel;

    /**
     * Id read in onViewCreated and compared against each category's id in setCategoryUI to pick
     * selectedAppCategory.
     */
    private String selectedAppCategoryID;
    private AppCategoryDataModel selectedAppCategory;

    private List<AppCategoryDataModel> appCategoriesList;
    private List<SliderModel> sliderList;

    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Read once per fragment instance; filterCategory matches it against each course's exam
     * category.
     */
    private final String paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey();

    /**
     * Chooses the top area: true shows the card slider and hides the video card, false shows the
     * image slider and the home video.
     */
    private final boolean cardTypeSlider = AppConfig.isCardTypeSlider();

    /**
     * Nulling the field after release makes every later null check (play, pause, mute, onResume,
     * onStop) skip the released player.
     */
    private void releasePlayer() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    // Keeps the courses whose exam category contains the paid filter key, or those that don't when shouldMatch is false.
    private List<CourseModel> filterCategory(List<? extends CourseModel> list, boolean shouldMatch) {
        // Both branches upper-case the exam category and the key with the default locale, so the
        // comparison ignores letter case; for example, with key "paid", the category "Paid Series"
        // becomes "PAID SERIES", contains "PAID", and is kept only when shouldMatch is true.
        List<CourseModel> list2 = new ArrayList();
        if (shouldMatch) {
            for (CourseModel courseModel : list) {
                String toUpperCase = courseModel.getExamCategory().toUpperCase(Locale.getDefault());
                String toUpperCase2 = this.paidCoursesFilterOneKey.toUpperCase(Locale.getDefault());
                if (StringSearchUtils.contains(toUpperCase, toUpperCase2, false)) {
                    list2.add(courseModel);
                }
            }
        } else {
            for (CourseModel courseModel : list) {
                String toUpperCase = courseModel.getExamCategory().toUpperCase(Locale.getDefault());
                String toUpperCase2 = this.paidCoursesFilterOneKey.toUpperCase(Locale.getDefault());
                if (!StringSearchUtils.contains(toUpperCase, toUpperCase2, false)) {
                    list2.add(courseModel);
                }
            }
        }
        return list2;
    }

    /**
     * Called either with saved categories from onViewCreated or with fetched ones through
     * setUserAppCategories; empty lists are filtered out before they reach here.
     */
    private void setCategoryUI(List<AppCategoryDataModel> categories) {
        // The loop does not break, so if several categories share the id, the last one wins for
        // both the field and CourseViewModel.
        for (AppCategoryDataModel tempAppCat : categories) {
            if (Objects.equals(tempAppCat.getId(), this.selectedAppCategoryID)) {
                this.selectedAppCategory = tempAppCat;
                this.courseViewModel.setSelectedAppCategoryModel(tempAppCat);
            }
        }
        // If none matches selectedAppCategoryID, selectedAppCategory stays at its earlier value; on
        // the first call it is null, and then no banner loads and the video card hides.
        AppUtils.loadImage(this.context, this.binding.bannerImage, this.selectedAppCategory != null ? this.selectedAppCategory.getBanner() : null);

        // setSlider makes the video card visible when cardTypeSlider is false, so it must run
        // before initHomeVideo, which may then hide the card when there is no video URL.
        setSlider();
        // The home video is built here, once the category is known; onResume only rebuilds it.
        if (!cardTypeSlider) {
            initHomeVideo(this.selectedAppCategory != null ? this.selectedAppCategory.getVideo() : null);
        }

        // Passes this fragment as the SliderView3 listener, so the setSlider callback runs again
        // when slider data arrives.
        dashboardViewModel.fetchSliderData(this, false);
    }

    private void setCoursesAdapter() {
        this.binding.coursesRecycler.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        this.binding.coursesRecycler.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip relayout of the list's own bounds when items are
        // added.
        this.binding.coursesRecycler.setHasFixedSize(true);
        // The fragment is passed as the course listener for onClick and in other roles that
        // CourseAdapter4 takes.
        this.courseAdapter = new CourseAdapter4(VideoCourseHomeFragment.this, this, this);
        this.binding.coursesRecycler.setAdapter(this.courseAdapter);
    }

    /**
     * Stored in shared preferences, so a pause chosen with the player's pause button still holds
     * after the fragment or app restarts.
     */
    private boolean homeVideoIsPaused() {
        return sharedPreferences.getBoolean("IS_VIDEO_PAUSED", false);
    }

    /**
     * A true value means the last mute choice was mute; the mute button toggles from this saved
     * value, not from the player's current volume.
     */
    private boolean getCachedMuteData() {
        return sharedPreferences.getBoolean("VIDEO_MUTE", false);
    }

    /**
     * With no player the method returns before saving, so a mute tap while no video exists leaves
     * the saved preference unchanged.
     */
    private void setMute(boolean muted) {
        if (player == null) {
            return;
        }
        if (muted) {
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_player_muted)).into(binding.muteButton);
            // Setting volume to 0 mutes without stopping playback, so video keeps running
            // silently.
            player.setVolume(0.0f);
        } else {
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_player_unmuted)).into(binding.muteButton);
            player.setVolume(playerOriginalVolume);
        }
        // apply() writes in the background; the next initHomeVideo reads this value to re-apply
        // the same mute state to the new player.
        sharedPreferences.edit().putBoolean("VIDEO_MUTE", muted).apply();
    }

    /**
     * Builds a new player for the URL each call, including from onResume, so playback always
     * restarts from the beginning and starts paused.
     */
    private void initHomeVideo(String homeVideoURL) {
        try {
            // Null or empty URL hides the whole video card and leaves any existing player in
            // place.
            if(AppUtils.isNullOrEmpty(homeVideoURL)){
                binding.videoCard.setVisibility(View.GONE);
                return;
            }else {
                binding.videoCard.setVisibility(View.VISIBLE);
            }

            ErrorLogger.logError();

            // The earlier player is released before a new one is assigned, so two players never
            // hold decoders at once.
            if (player != null) {
                player.release();
            }

            // The media source factory and load control below are handed to ExoPlayer.Builder; the
            // URL's actual source comes from AppUtils.buildMediaSource.
            MediaSource.Factory dataSourceFactory = new DataSourceFactoryBuilder(this.context).build();

            LoadControlBuilder loadControlBuilder = new LoadControlBuilder(1);
            loadControlBuilder.setExtractorsFactory(new DefaultExtractorsFactory());
            loadControlBuilder.setBufferDurations(60000, 120000);
            loadControlBuilder.setBackBufferEnabled();
            loadControlBuilder.setTargetBufferSize();
            LoadControl loadControl = loadControlBuilder.build();

            // The builder takes the factory and load control before build(); changing them after
            // build() has no effect on this player.
            ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this.context);
            exoPlayerBuilder.setMediaSourceFactory(dataSourceFactory);
            exoPlayerBuilder.setLoadControl(loadControl);
            player = exoPlayerBuilder.build();

            // The view is bound before prepare so the first decoded frame has a surface to render
            // into.
            binding.playerView.setPlayer(player);
            Uri parse = Uri.parse(homeVideoURL);
            MediaSource createMediaSource = AppUtils.buildMediaSource(this.context, parse);
            // The false flag keeps the playback position the player would otherwise reset to; here
            // the player is new, so playback starts at the beginning.
            player.setMediaSource(createMediaSource, false);
            player.prepare();
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // REPEAT_MODE_ALL loops the whole media item, so the home video plays continuously.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);

            // Must be read before setMute below, otherwise a saved mute would record 0 as the
            // volume to restore.
            playerOriginalVolume = player.getVolume();
            // The video waits paused until a scroll makes it visible or the unmute overlay is
            // tapped.
            player.setPlayWhenReady(false);
            setMute(getCachedMuteData());
        } catch (Exception e) {
            // Any failure while building the player hides the card rather than leaving an empty
            // video frame on screen.
            binding.videoCard.setVisibility(View.GONE);
            e.toString();
            ErrorLogger.logError();
        }
    }

    private boolean checkPermission() {
        return PermissionChecker.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * playWhenReady only requests playback; the player starts once it has buffered enough.
     */
    private void playPlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Pausing through playWhenReady keeps the buffered media, so playPlayer resumes from the same
     * position.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
    }

    /**
     * Each Player.Listener callback below has an empty body, so no player event changes this
     * fragment's state or views.
     */
    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reasonCode) {
    }

    @Override
    public void onPlaybackStateChanged(int state) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Deprecated
    public void onSeekProcessed() {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {
    }

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    @Deprecated
    public void onCues(List cues) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    public void onSeekBackIncrementChanged(long seekBackIncrement) {
    }

    public void onSeekForwardIncrementChanged(long seekForwardIncrement) {
    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found one by one; if any is missing, the nested checks fall through to the
        // exception at the end.
        View inflate = inflater.inflate(R.layout.fragment_video_course_home, container, false);
        // i always holds the id being looked up, so the exception names the first missing view;
        // for example, if bannerImage is absent, i is R.id.bannerImage when control reaches the
        // throw.
        int i = R.id.card_slider_include;
        View cardView = ViewBindings.findChildViewById(inflate, R.id.card_slider_include);
        if (cardView != null) {
            IncludedLayoutBinding bind = IncludedLayoutBinding.bind(cardView);
            i = R.id.bannerImage;
            ImageView tempBannerImage = ViewBindings.findChildViewById(inflate, R.id.bannerImage);
            if (tempBannerImage != null) {
                i = R.id.coursesRecycler;
                RecyclerView tempCoursesRecycler = ViewBindings.findChildViewById(inflate, R.id.coursesRecycler);
                if (tempCoursesRecycler != null) {
                    i = R.id.videoCard;
                    CardView tempVideoCard = ViewBindings.findChildViewById(inflate, R.id.videoCard);
                    if (tempVideoCard != null) {
                        i = R.id.unmuteOverlay;
                        ImageView tempUnmuteOverlay = ViewBindings.findChildViewById(inflate, R.id.unmuteOverlay);
                        if (tempUnmuteOverlay != null) {
                            // The layout's root is the NestedScrollView, and it is passed twice to
                            // the binding: once as root and once as the scrollView field used in
                            // onViewCreated.
                            NestedScrollView tempScrollView = (NestedScrollView) inflate;
                            i = R.id.playerView;
                            PlayerView tempPlayerView = ViewBindings.findChildViewById(inflate, R.id.playerView);
                            if (tempPlayerView != null) {
                                i = R.id.sliderView;
                                SliderView tempSliderView = ViewBindings.findChildViewById(inflate, R.id.sliderView);
                                if (tempSliderView != null) {
                                    i = R.id.muteButton;
                                    ImageView tempMuteButton = ViewBindings.findChildViewById(inflate, R.id.muteButton);
                                    if (tempMuteButton != null) {
                                        i = R.id.greetingText;
                                        TextView tempGreetingText = ViewBindings.findChildViewById(inflate, R.id.greetingText);
                                        if (tempGreetingText != null) {
                                            // Returning inside the deepest check is the only way
                                            // out without an exception, so a returned view means
                                            // every binding field was found.
                                            this.binding = new FragmentVideoCourseHomeBinding(tempScrollView, bind, tempBannerImage, tempCoursesRecycler, tempVideoCard, tempUnmuteOverlay, tempScrollView, tempPlayerView, tempSliderView, tempMuteButton, tempGreetingText);
                                            return tempScrollView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        // Releasing here means a view rebuilt from the back stack gets a fresh player from
        // setCategoryUI rather than a stale one.
        super.onDestroyView();
        releasePlayer();
    }

    @Override
    public void setUserAppCategories(List<AppCategoryDataModel> updatedAppCategoriesList) {
        // Empty results are ignored, so the banner, slider and video stay as they were.
        if (!AppUtils.isListEmpty(updatedAppCategoriesList)) {
            setCategoryUI(updatedAppCategoriesList);
        }
    }

    @Override
    public void userCategoryUpdated() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models must exist before setCategoryUI, which calls courseViewModel and
        // dashboardViewModel.
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        // Read before any category list is handled, because setCategoryUI matches categories
        // against this id.
        selectedAppCategoryID = AppUtils.getSelectedAppCategoryId(LoginManager.getInstance().getUserId());

        // The adapter is created before fetchAllCourses so setCourses always has an adapter to add
        // to.
        setCoursesAdapter();

        // Saved categories are used right away when present; otherwise getAppCategories answers
        // later through setUserAppCategories.
        appCategoriesList = dashboardViewModel.getSavedAppCategoryModel();
        if (!AppUtils.isListEmpty(appCategoriesList)) {
            setCategoryUI(appCategoriesList);
        }else {
            dashboardViewModel.getAppCategories(this);
        }

        // Runs whatever path the categories take; results return through setCourses.
        courseViewModel.fetchAllCourses(this);

        binding.unmuteOverlay.setOnClickListener(view1 -> {
            // No player is built for a category without a home video, so the tap only hides the overlay.
            playPlayer();
            view1.setVisibility(View.GONE);
        });

        binding.muteButton.setOnClickListener(view1 -> {
            // A saved true means currently muted, so the tap unmutes; otherwise it mutes.
            if (getCachedMuteData()) {
                setMute(false);
                return;
            }
            setMute(true);
        });

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll re-checks visibility: play only when the video is on screen and the
                // user has not paused it, otherwise pause, so scrolling the video off screen
                // always stops it.
                if (AppUtils.isViewVisible(binding.playerView) && !homeVideoIsPaused()) {
                    playPlayer();
                    return;
                }
                pausePlayer();
            }
        });

        ((ImageButton) binding.playerView.findViewById(R.id.pause_video_button)).setOnClickListener(view1 -> {
            // Saving the pause keeps the scroll listener from restarting the video on the next
            // scroll.
            pausePlayer();
            sharedPreferences.edit().putBoolean("IS_VIDEO_PAUSED", true).apply();
        });
        ((ImageButton) binding.playerView.findViewById(R.id.play_video_button)).setOnClickListener(view1 -> {
            // Clearing the flag lets later scrolls resume playback automatically again.
            playPlayer();
            sharedPreferences.edit().putBoolean("IS_VIDEO_PAUSED", false).apply();
        });

        // The greeting uses the user's name only when it is present; otherwise the fallback string
        // is shown.
        if (!AppUtils.isNullOrEmpty(loginManager.getUserName())) {
            String userName = Objects.requireNonNull(loginManager.getUserName());
            // Capitalises the first character and lower-cases the rest; for example, "sAM" becomes
            // "S" + "am", giving "Sam".
            String valueOf = userName.substring(0, 1);
            String str = valueOf.toUpperCase(Locale.getDefault()) + userName.substring(1).toLowerCase(Locale.getDefault());
            String greetingFormat = getResources().getString(R.string.greeting_prefix);
            // greeting_format is filled with two arguments in order, the greeting prefix and then
            // the name.
            binding.greetingText.setText(String.format(AppUtils.getStringRes(R.string.greeting_format),greetingFormat, Html.fromHtml(str)));
        } else {
            String string = getResources().getString(R.string.greeting_fallback);
            binding.greetingText.setText(string);
        }
    }

    @Override
    public void setCourses(List<CourseModel> courses) {
        // Passing false keeps only courses whose exam category does not contain the paid filter
        // key, and addAll appends, so repeated callbacks add to the list rather than replace it.
        this.courseAdapter.addAll(this.filterCategory(courses, false));
    }

    @Override
    public void setCourseSubs(List<CourseModel> list) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onClick(CourseModel courseModel) {
        // The selection is stored in CourseViewModel before either screen is started.
        courseViewModel.setSelectedCourse(courseModel);

        // Objects.equals treats a null isPaid as not "1", so such courses open the explore screen.
        if (Objects.equals(courseModel.getIsPaid(), "1")) {
            Intent intent = new Intent(this.context, MyCourseActivity.class);
            intent.putExtra("courseid", courseModel.getId());
            intent.putExtra("testid", courseModel.getTest_series_id());
            intent.putExtra("isPurchased", "1");
            startActivity(intent);
            return;
        }

        // Unpurchased courses go to the explore screen with the whole selected category and course
        // models.
        Intent intent = new Intent(this.context, CourseExploreActivity.class);
        intent.putExtra("appCategoryModel", this.selectedAppCategory);
        intent.putExtra("courseModel", courseModel);
        intent.putExtra("isPurchased", "0");
        startActivity(intent);
    }

    @Override
    public void setSlider() {
        // Called from setCategoryUI and as the SliderView3 callback, each time with the view
        // model's current slider data.
        sliderList = dashboardViewModel.getSliderData();
        // Visibility is set before the list check, so the chosen slider area shows even when there
        // is no slider data yet.
        binding.videoCard.setVisibility(cardTypeSlider ? View.GONE : View.VISIBLE);
        ((RelativeLayout) binding.cardSliderInclude.first).setVisibility(cardTypeSlider ? View.VISIBLE : View.GONE);

        // With no slider data, no adapter is set and the slider stays empty.
        if (!AppUtils.isListEmpty(sliderList)) {
            if(cardTypeSlider){
                // A new adapter is made on each call, replacing the previous one with the latest
                // list.
                CardSliderAdapter cardSliderAdapter = new CardSliderAdapter(sliderList);
                ((CardSliderViewPager) binding.cardSliderInclude.second).setAdapter(cardSliderAdapter);
            }else {
                // The false flag is passed to SliderImageAdapter along with the activity and
                // slider list.
                SliderImageAdapter sliderImageAdapter = new SliderImageAdapter(getActivity(), sliderList,false);
                binding.sliderView.setSliderAdapter(sliderImageAdapter);
                binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                binding.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                binding.sliderView.setIndicatorSelectedColor(Color.WHITE);
                binding.sliderView.setIndicatorUnselectedColor(Color.GRAY);
                // Each slide stays 10 seconds before auto-cycling, and auto-cycle runs back and
                // forth rather than wrapping round.
                binding.sliderView.setScrollTimeInSec(10);
                binding.sliderView.startAutoCycle();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // A non-null player can only exist after initHomeVideo got a non-empty URL from
            // selectedAppCategory, so the category is set here; the rebuild starts the video
            // paused from the beginning.
            initHomeVideo(selectedAppCategory.getVideo());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            // Pausing here as well as in onPause keeps the video stopped even if the player is
            // paused again after onPause.
            player.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing on onPause stops the audio as soon as the fragment loses focus; the player is
        // kept for onResume to rebuild.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void setLayoutForNoConnection() {
    }

    @Override
    public void hideDialog() {

    }

}
