/*
 * Shows a paid live class page: during onCreateView it reads the link, class id and class data
 * from the arguments and shows the class title. setLandscape and setPotrait switch between a
 * full-height video area and a fixed-height one, hiding or showing the title and locking the
 * screen orientation to match.
 */
package com.tornevo.core.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevo.core.R;
import com.tornevo.core.model.ModelLiveClassesData;

public class FragmentLiveClassYoutubePaid extends CustomFragment {

    private View fragmentView;
    private LinearLayout linearLayout;
    TextView textViewLiveVideoPaidTitle;
    private float playerTime = 0;

    /**
     * Static, so the link and class id are shared by every instance and overwritten by the
     * arguments of whichever fragment was last created.
     */
    private static String YOUTUBE_VIDEO_LINK;
    private static int CLASS_ID = 0;

    /**
     * Requires an arguments bundle, since getArguments is used without a null check, and must run
     * after fragmentView is assigned because setFragmentData looks up views in it.
     */
    private void getFragmentArguments(){
        YOUTUBE_VIDEO_LINK = getArguments().getString("link");
        CLASS_ID = getArguments().getInt("classId");
        ModelLiveClassesData modelLiveClassesData = (ModelLiveClassesData) getArguments().getSerializable("modelLiveClassesData");
        if(modelLiveClassesData!=null){
            setFragmentData(modelLiveClassesData);
        }
    }

    private void setFragmentData(ModelLiveClassesData modelLiveClassesData){

        textViewLiveVideoPaidTitle = fragmentView.findViewById(R.id.textViewLiveVideoPaidTitle);
        // Produces text such as "Algebra | UPSC" from the title and exam.
        textViewLiveVideoPaidTitle.setText(modelLiveClassesData.getTitle()+" | "+modelLiveClassesData.getExam());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_layout_live_class_youtube_paid, container, false);
        linearLayout = fragmentView.findViewById(R.id.linearLayoutYoutubeVideoPaid);

        getFragmentArguments();

        return fragmentView;
    }

    /**
     * Relies on textViewLiveVideoPaidTitle, which is set only when the class data argument was
     * present.
     */
    public void setLandscape(){
        textViewLiveVideoPaidTitle.setVisibility(View.INVISIBLE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        linearLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        linearLayout.requestLayout();
    }

    public void setPotrait(){
        // The portrait height comes from a dimension resource and is already converted to pixels.
        final int dp = getResources().getDimensionPixelSize(R.dimen.live_class_youtube_video_height);
        linearLayout.getLayoutParams().height = dp;
        linearLayout.requestLayout();
        textViewLiveVideoPaidTitle.setVisibility(View.VISIBLE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
