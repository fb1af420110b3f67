/*
 * Shows the chat rooms of a course or folder in a vertical list, and registers a notification
 * topic for each named room. onViewCreated builds three fragment-scoped view models, reads the
 * "courseid" argument, attaches the adapter and asks the chat room view model for rooms, passing
 * this fragment as the callback that later receives them in setChatRooms. setChatRooms builds
 * topic names from the selected course slug and each room id, appends them to a JSON string list
 * kept in shared preferences under COURSE_GROUP_CHAT, hands the new ones to subscribeToTopics,
 * then gives the whole list to the adapter. Tapping a room that has an id stores it in the view
 * model and opens the chat activity.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.FolderCourseChatActivity;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.ChatRoomClickListener;
import com.tornevo.core.adapter.FolderCourseChatRoomAdapter;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.FolderCourseChatRoomModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.FolderCourseChatRoomViewModel;
import com.tornevo.core.viewmodel.FolderCourseViewModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.binding.RecyclerBinding2;
import listeners.ChatRoomsView;
import logging.ErrorLogger;
import storage.PreferenceHelper;
import app.config.StringListToken;

public final class FolderCourseChatRoomsFragment extends CustomFragment implements ChatRoomsView, ChatRoomClickListener {

    /**
     * Chooses folder or course mode: it goes to the view model's init and to the chat activity
     * intent, and it survives recreation under the "isFolder" key in saved state.
     */
    private boolean isFolder;
    private FolderCourseViewModel folderCourseViewModel;
    private CourseViewModel courseViewModel;
    private RecyclerBinding2 binding;
    private FolderCourseChatRoomAdapter chatRoomAdapter;
    private FolderCourseChatRoomViewModel chatRoomViewModel;
    /**
     * Replaced in onViewCreated by the "courseid" argument, and stays empty when that argument is
     * absent.
     */
    private String courseId = "";


    /**
     * Sets the flag on the new fragment's field rather than in an arguments bundle, so after
     * recreation the value comes back only through onSaveInstanceState and onCreate.
     */
    @NonNull
    public final FolderCourseChatRoomsFragment newInstance(boolean isFolder) {
        FolderCourseChatRoomsFragment fragment = new FolderCourseChatRoomsFragment();
        fragment.isFolder = isFolder;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the fragment is being recreated; the saved flag then
        // wins, and the current field value is the fallback.
        if (savedInstanceState != null) {
            isFolder = savedInstanceState.getBoolean("isFolder", isFolder);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFolder", isFolder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a LinearLayout, because the code below casts it to one for the
        // binding.
        View root = inflater.inflate(R.layout.recycler, null, false);


        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.ViewFinder.findRequiredView(R.id.recycler_view, root);
        // Fails early and names the layout resource, rather than letting a missing list view
        // surface later as a bare null access.
        if (recyclerView == null) {
            String missingId = root.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        LinearLayout rootLinearLayout = (LinearLayout) root;
        binding = new RecyclerBinding2(rootLinearLayout, recyclerView);


        return rootLinearLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // init must run before getChatRooms at the end of this method, so the view model knows
        // whether it is loading folder or course rooms.
        chatRoomViewModel = new ViewModelProvider(this).get(FolderCourseChatRoomViewModel.class);
        chatRoomViewModel.init(isFolder);

        folderCourseViewModel = new ViewModelProvider(this).get(FolderCourseViewModel.class);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);


        // requireArguments throws IllegalStateException when the fragment was given no arguments
        // bundle; only the key itself may be missing.
        courseId = requireArguments().getString("courseid", "");


        chatRoomAdapter = new FolderCourseChatRoomAdapter(this);

        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(chatRoomAdapter);

        // Rooms come back through setChatRooms on this fragment, which fills the adapter created
        // above.
        chatRoomViewModel.getChatRooms(this, courseId);
    }

    @Override
    public void roomOnClick(@NonNull FolderCourseChatRoomModel room) {
        // A room whose id is null or empty does not open the chat screen.
        if (AppUtils.isNullOrEmpty(room.getRoom_id())) {
            return;
        }

        // The chosen room goes to the view model, and the intent carries only the isFolder flag.
        chatRoomViewModel.setChatRoom(room);

        Intent intent = new Intent(context, FolderCourseChatActivity.class);
        intent.putExtra("isFolder", isFolder);
        startActivity(intent);

    }

    @Override
    public void setChatRooms(@Nullable List<? extends FolderCourseChatRoomModel> roomModels) {
        String.valueOf(roomModels);
        ErrorLogger.logError();
        // The callback can arrive after the fragment has left its activity; it then returns before
        // touching context or the adapter.
        if (!isAdded()) return;

        // Topic work needs a non-empty list and a selected course; without them the list still
        // reaches the adapter below.
        if (!AppUtils.isListEmpty(roomModels)) {
            CourseModel selectedCourseModel = chatRoomViewModel.getSelectedCourseModel();
            if (selectedCourseModel != null) {
                PreferenceHelper preferenceHelper = new PreferenceHelper(context, 20);

                // rooms other than "General" that have an id
                ArrayList<FolderCourseChatRoomModel> chatRooms = new ArrayList<>();
                for (FolderCourseChatRoomModel room : roomModels) {
                    if (!Objects.equals(room.getRoom_name(), "General") && room.getRoom_id() != null) {
                        chatRooms.add(room);
                    }
                }
                ArrayList<String> roomSlugs = new ArrayList<>(chatRooms.size());
                for (FolderCourseChatRoomModel room : chatRooms) {
                    // Room ids become slugs, for example "Study Group" gives "study-group";
                    // Locale.ROOT keeps lowercasing the same on any device language.
                    roomSlugs.add(room.getRoom_id().toLowerCase(Locale.ROOT).replace(" ", "-"));
                }

                String courseSlug = selectedCourseModel.getCourseSlug();
                Type type = new StringListToken().getType();
                Gson gson = new Gson();
                SharedPreferences preferences = preferenceHelper.preferences;
                // A missing key yields a null string, for which Gson returns null, so the empty
                // check below swaps in a new list.
                List<String> savedTopics = gson.fromJson(preferences.getString("COURSE_GROUP_CHAT", null), type);
                if (AppUtils.isListEmpty(savedTopics)) {
                    savedTopics = new ArrayList<>();
                }
                ArrayList<String> topics = new ArrayList<>();
                Iterator<String> iterator = roomSlugs.iterator();
                while (iterator.hasNext()) {
                    // With course slug "math" and room slug "study-group" this gives
                    // "com.example.app-math-study-group".
                    topics.add("com.example.app-" + courseSlug + "-" + iterator.next());
                }
                if (savedTopics != null) {
                    // New topics are appended as they are, so a topic already stored is added
                    // again each time this runs.
                    savedTopics.addAll(topics);
                }
                // The stored list holds every topic saved so far, while only this call's topics go
                // to subscribeToTopics.
                ActivityUtils.putList(savedTopics, preferences.edit(), "COURSE_GROUP_CHAT");
                preferenceHelper.subscribeToTopics("COURSE_GROUP_CHAT", topics);
            }
        }

        // Every room is shown, including "General" and rooms without an id that the topic step
        // skipped.
        chatRoomAdapter.differ.submitList(roomModels, null);
    }
}
