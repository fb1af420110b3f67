package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TopicSubscriptionManager;
import app.misc.AppHelper;
import common.DialogBinding;
import com.facebook.login.D_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigationrail.a_2;
import com.smarteist.autoimageslider.SliderView;
import app.notifications.IncludedLayoutBinding;

/**
 * Plain holder for the views and nested bindings of one screen. It has no bind or inflate method,
 * so whoever calls the constructor is responsible for supplying non-null views.
 */
public final class HomeScreenBinding2 {
    public final TopicSubscriptionManager actionHolder;
    public final FloatingActionButton addButton;
    public final LinearLayout bannerPanel;
    public final RecyclerView bannerList;
    public final RecyclerView categoryList;
    public final IncludedLayoutBinding contentHolder;
    public final TextView countText;
    public final D_2 loginPanel;
    public final DialogBinding dialogHolder;
    public final TextView emptyText;
    public final RecyclerView feedList;
    public final LinearLayout filterPanel;
    public final RecyclerView footerList;
    public final LinearLayout footerPanel;
    public final TextView greetingText;
    public final RecyclerView gridList;
    public final LinearLayout headerPanel;
    public final TextView headerTitle;
    public final SliderView imageSlider;
    public final TextView noticeText;
    /**
     * Typed by a short library class name, and it is stored as given without any check.
     */
    public final a_2 navRail;
    public final HeaderBinding otpBinding;
    public final RecyclerView resultList;
    public final LinearLayout searchPanel;
    public final LinearLayout sliderPanel;
    public final LinearLayout sortPanel;
    public final LinearLayout statusPanel;
    public final AppHelper statusView;
    public final RecyclerView topList;

    /**
     * The NestedScrollView root is accepted but never stored, so this binding cannot give it back.
     * Many arguments share the same type, so keep the argument order in step with the assignments
     * below.
     */
    public HomeScreenBinding2(NestedScrollView nestedScrollView, FloatingActionButton floatingActionButton, IncludedLayoutBinding includedLayoutBinding, RecyclerView recyclerView, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView2, LinearLayout linearLayout3, RecyclerView recyclerView3, TextView textView, LinearLayout linearLayout4, RecyclerView recyclerView4, LinearLayout linearLayout5, RecyclerView recyclerView5, TextView textView2, LinearLayout linearLayout6, TextView textView3, AppHelper appHelper, LinearLayout linearLayout7, RecyclerView recyclerView6, a_2 navigationRail, TextView textView4, TextView textView5, SliderView sliderView, LinearLayout linearLayout8, HeaderBinding headerBinding, D_2 footerBinding, DialogBinding dialogBinding, RecyclerView recyclerView7, TopicSubscriptionManager topicSubscriptionManager) {
        this.addButton = floatingActionButton;
        this.contentHolder = includedLayoutBinding;
        this.topList = recyclerView;
        this.filterPanel = linearLayout;
        this.sortPanel = linearLayout2;
        this.categoryList = recyclerView2;
        this.searchPanel = linearLayout3;
        this.resultList = recyclerView3;
        this.emptyText = textView;
        this.bannerPanel = linearLayout4;
        this.bannerList = recyclerView4;
        this.footerPanel = linearLayout5;
        this.footerList = recyclerView5;
        this.headerTitle = textView2;
        this.headerPanel = linearLayout6;
        this.countText = textView3;
        this.statusView = appHelper;
        this.statusPanel = linearLayout7;
        this.feedList = recyclerView6;
        this.navRail = navigationRail;
        this.greetingText = textView4;
        this.noticeText = textView5;
        this.imageSlider = sliderView;
        this.sliderPanel = linearLayout8;
        // The argument named headerBinding goes into otpBinding, and the one named footerBinding
        // goes into loginPanel. These two must not be swapped.
        this.otpBinding = headerBinding;
        this.loginPanel = footerBinding;
        this.dialogHolder = dialogBinding;
        this.gridList = recyclerView7;
        this.actionHolder = topicSubscriptionManager;
    }
}
