/*
 * Hosts the attendance list for one batch and class. It builds the adapter from the arguments set
 * by newInstance, fills it through showItems, and opens a bottom sheet with a row's rating,
 * feedback and remark when that row is tapped. A saved remark either goes through the presenter,
 * whose success reaches onRemarkUpdateSuccess and the host's listener, or, for a record without an
 * attendance id, only updates the adapter. A snapshot taken in showItems or copyItems is kept in
 * items and passed to the presenter together with the adapter's current full list when building a
 * request against earlier values.
 */
package co.valmera.app.ui.tutor.attendance.viewmark;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import requests.AttendanceIdList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valmera.app.R;
import co.valmera.app.data.model.attendance.AttendanceItem;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import lg.Logger;

import base.BaseFragment;

import mvp.AttendancePresenter;
import mvp.AttendanceView;

public class AttendanceFragment extends BaseFragment implements AttendanceView, AttendanceAdapter.OnItemClickListener {

    public static final String TAG = AttendanceFragment.class.getSimpleName();

    @BindView(R.id.rv_attendance)
    public RecyclerView rv_attendance;

    @BindView(R.id.tv_no_items)
    public TextView tv_no_items;

    @Inject
    public AttendancePresenter<AttendanceView> presenter;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    public OnRemarkUpdatedListener listener;
    /**
     * The most recently opened sheet. Each showRemarkSheet call replaces it, and the close button,
     * save and onRemarkUpdateSuccess all dismiss this one.
     */
    public BottomSheetDialog bottomSheet ;
    /**
     * Snapshot of the list as last loaded or copied, used as the earlier values in
     * createAttendanceRequestForItems.
     */
    public ArrayList<AttendanceItem> items;
    public boolean hasPermission;
    public int batchId, classId;
    public AttendanceAdapter adapter;

    /**
     * These keys must match the ones initViews reads back.
     */
    public static AttendanceFragment newInstance(boolean hasPermission, int batchId, int cId) {
        AttendanceFragment fragment = new AttendanceFragment();
        Bundle args = new Bundle();
        args.putBoolean("param_attendance_permission",hasPermission);
        args.putInt("PARAM_BATCH_ID", batchId);
        args.putInt("PARAM_CLASS_ID",cId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnRemarkUpdatedListener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnRemarkUpdatedListener) {
            listener = (OnRemarkUpdatedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        // presenter is null if setupView never ran, because injection happens there.
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onItemClicked(AttendanceItem item) {
        showRemarkSheet(item);
    }

    @Override
    public void initViews(View view) {
        // Assumes arguments exist, which holds when the fragment is created through newInstance.
        hasPermission = getArguments().getBoolean("param_attendance_permission");
        batchId = getArguments().getInt("PARAM_BATCH_ID");
        classId = getArguments().getInt("PARAM_CLASS_ID");
        rv_attendance.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts from a fresh empty list, so the clear in the adapter's updateItems touches no
        // outside list; hasPermission controls whether the radio buttons take taps.
        adapter = new AttendanceAdapter(getActivity(), new ArrayList<>(), hasPermission, this);
        rv_attendance.setAdapter(adapter);
    }

    public AttendanceAdapter getAdapter() {
        return adapter;
    }


    public ArrayList<AttendanceItem> getAttendanceItems() {
        // Returns the full list, not only the rows a search shows; it is null before the first
        // showItems call.
        return adapter.getFilteredItems();
    }

    public AttendanceIdList createAttendanceRequest() {
        return presenter.createRequest(adapter.getFilteredItems());
    }

    public AttendanceIdList createAttendanceRequestForItems() {
        // Pairs the adapter's current full list with the snapshot saved by showItems or copyItems.
        return presenter.createRequestWithPrevious(adapter.getFilteredItems(),items);
    }

    public boolean hasItems() {
        // Counts shown rows, so a search with no match reports false even when students exist.
        return adapter.getItemCount() > 0;
    }

    @Override
    public void showMessage(String message) {
        //do nothing
    }

    @Override
    public void onRemarkUpdateSuccess() {
        Toast.makeText(requireHostContext(), R.string.remark_updated_successfully, Toast.LENGTH_LONG).show();
        // listener is null once the fragment is detached.
        listener.onRemarkUpdated();
        bottomSheet.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attendance, container, false);
        setupView(v);
        return v;
    }

    public final void setupView(View v) {
        // Injection must come before attach, because presenter stays null until inject runs.
        Unbinder unbinder = ButterKnife.bind(this, v);
        bindViews(unbinder);
        getActivityComponent().inject(this);
        presenter.attach(this);
    }

    public void showItems(ArrayList<AttendanceItem> items, boolean hasPermission) {
        // Saves the snapshot first. pendingSelection is set before updateItems so that the redraw
        // it triggers applies the shared status.
        this.items = Logger.copyList(items);
        adapter.setPendingSelection(hasPermission);
        adapter.updateItems(items);
        if (adapter.getItemCount() == 0) tv_no_items.setVisibility(View.VISIBLE);
        else tv_no_items.setVisibility(View.GONE);
    }

    private void onCloseClicked(View v) {
        bottomSheet.dismiss();
    }

    public final void showRemarkSheet(AttendanceItem item) {
        bottomSheet = new BottomSheetDialog(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_bottomsheet_attendance_remark,null);
        TextView tvRating = (TextView) view.findViewById(R.id.tv_rating);
        EditText etRemark = (EditText) view.findViewById(R.id.et_remark);
        Button btnSave = (Button) view.findViewById(R.id.btn_bottom_sheet_save);
        TextView tvFeedback = (TextView) view.findViewById(R.id.tv_student_feedback);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rb_feedback);
        view.findViewById(co.valmera.app.R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
        // The rating bar only displays the student's rating; the tutor cannot change it.
        ratingBar.setEnabled(false);

        if(item.getRating() == null) {
            tvRating.setVisibility(View.VISIBLE);
            tvRating.setText(R.string.feedback_not_updated);
            ratingBar.setVisibility(View.GONE);
        } else {
            tvRating.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(item.getRating());
        }

        if(item.getFeedback() != null) {
            tvFeedback.setText(item.getFeedback());
        } else {
            tvFeedback.setText(R.string.not_available);
        }

        if(item.getRemark() != null) {
            etRemark.setText(item.getRemark());
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty remark keeps the sheet open and only shows a toast.
                if(etRemark.getText() != null && !etRemark.getText().toString().isEmpty()) {
                    // Saved records go to the server; unsaved ones only update the list
                    if(item.getAttendaceId() != -1) {
                        // The sheet closes before the request; success comes back later through
                        // onRemarkUpdateSuccess.
                        bottomSheet.dismiss();
                        presenter.updateRemark(item.getStudentId(),item.getAttendaceId(),etRemark.getText().toString(),batchId,classId);
                    } else {
                        // -1 marks an item with no saved attendance record, so the remark stays on
                        // the item until the attendance request is built.
                        item.setRemark(etRemark.getText().toString());
                        adapter.updateItem(item);
                        bottomSheet.dismiss();
                    }

                } else {
                    Toast.makeText(requireHostContext(), R.string.please_provide_remark, Toast.LENGTH_LONG).show();
                }
            }
        });
        bottomSheet.setContentView(view);
        bottomSheet.show();
        // Looked up after the content is set and shown, then forced to the expanded state so the
        // whole form is visible at once.
        BottomSheetBehavior.from(((FrameLayout) bottomSheet.findViewById(R.id.design_bottom_sheet))).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void copyItems() {
        // Resets the snapshot to the adapter's current full list, so later comparisons start from
        // here.
        items = Logger.copyList(adapter.getFilteredItems());
    }


    public interface OnRemarkUpdatedListener {
        void onRemarkUpdated();
    }

}
