package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CourseCategoryAdapter2;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.NotificationViewModel;
import entity.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the stored notifications and clears the unread count when hosted by MainActivity.
 */
public class NotificationFragment extends CustomFragment {
    private NotificationViewModel notificationViewModel;
    private LinearLayout noContentLayout;
    public static final String TAG = "NotificationFragment";
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_notification, container, false);
        this.notificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        (this.noContentLayout = (LinearLayout)view.findViewById(R.id.refreshDetailFooter)).setVisibility(View.GONE);
        return view;
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = this.getActivity();
        // Only MainActivity has a notification counter to reset, so other hosts skip this step.
        if (activity instanceof MainActivity) {
            ((MainActivity)activity).DisableNotificationCount();
        }
        ArrayList<NotificationEntity> notificationEntityList = this.notificationViewModel.getNotificationEntityList();
        // Reversed in place, so items appear in the opposite order to how the view model returns
        // them.
        Collections.reverse(notificationEntityList);
        if (AppUtils.isNullOrEmpty(notificationEntityList)) {
            // An empty list replaces a null one so the adapter below always gets a list. 0 is
            // View.VISIBLE.
            notificationEntityList = new ArrayList<NotificationEntity>();
            this.noContentLayout.setVisibility(View.VISIBLE);
        }
        notificationEntityList.toString();
        logging.ErrorLogger.log();
        final RecyclerView list = (RecyclerView)view.findViewById(R.id.notification_list);
        this.getContext();
        list.setLayoutManager(new LinearLayoutManager(this.getContext()));
        final FragmentActivity context = this.getActivity();
        list.setAdapter(new CourseCategoryAdapter2(context, notificationEntityList));
    }
}
