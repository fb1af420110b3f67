/*
 * Shows the user's purchases in one of two modes, chosen by configuration read when the fragment
 * is constructed. In pager mode, two tabs hold a course fragment and a test-series fragment. In
 * list mode, purchases are requested from the API and showPurchases filters them into myPurchases
 * and the adapter. onCreateView creates the binding, adapter and activity-scoped view model, and
 * onResume sets the mode up again each time. The adapter's actions come back through the
 * SubscriptionActionsView methods. A cancel remembers its row so that cancelledSubscription can
 * mark that row when the reply arrives.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClient;
import app.config.AppConfig;
import app.binding.BaseTabViewHolder;
import logging.ErrorLogger;
import ui.BindingInflater;
import com.tornevo.core.R;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MyPurchaseActivity;
import com.tornevo.core.activity.ViewInvoiceActivity;
import com.tornevo.core.adapter.MyPurchaseAdapter;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.PurchasedCourseModel;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import listeners.SubscriptionActionsView;

import java.util.ArrayList;
import java.util.List;

public class MyPurchases extends CustomFragment implements SubscriptionActionsView {
    public static final String TAG = "MyPurchases";

    /**
     * Row index kept between a cancel request and its reply; if a second cancel starts first, the
     * later one wins.
     */
    private int cancelClickedPosition = 0;

    private PurchasesPagerAdapter viewPagerAdapter;

    private boolean separatePurchasesInMyPurchases;
    private final boolean enableCustomTabLayout;
    private final String getCustomTabLayoutType;
    private AppConfig configHelper = AppConfig.instance;

    private Activity activity;
    private BaseTabViewHolder binding;
    private MyPurchaseAdapter myPurchaseAdapter;
    /**
     * Null until showPurchases runs; cancelledSubscription indexes into it.
     */
    List<MyPurchaseModel> myPurchases;
    /**
     * Tab titles; their order gives the page positions used by getFragment.
     */
    public ArrayList<String> fragments;

    private LoginManager loginManager;
    private CourseViewModel courseViewModel;

    {
        // True only when the configuration is updated and the flag equals "1"; the && stops
        // loadConfiguration from being called otherwise.
        separatePurchasesInMyPurchases = AppConfig.isConfigurationUpdated() && 
           "1".equals(AppConfig.loadConfiguration().getBasic().getSEPARATE_PURCHASES_IN_MY_PURCHASES());
        enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
        getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    }

    private static void showInvoice(Activity context, String invoiceUrl) {
        // Opens the invoice screen with the url and flags for screenshots and going back.
        Intent intent = new Intent(context, ViewInvoiceActivity.class);
        intent.putExtra("url", invoiceUrl);
        intent.putExtra("enableScreenshot", true);
        intent.putExtra("goBack" , true);
        context.startActivity(intent);
    }

    private void populateFragment() {
        // This order puts Courses at position 0 and Test Series at 1.
        fragments.add("Courses");
        fragments.add("Test Series");
    }

    private Fragment getFragment(int position) {
        if(fragments.get(position).equals("Test Series")) {
            return new MyTestSeriesFragment();
        } else {
            // Every title other than "Test Series" gets a MyCourseFragment built with no
            // arguments, which means all courses and an inactive switch button.
            return new MyCourseFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BaseTabViewHolder) BindingInflater.inflate(container, inflater, R.layout.my_purchases);
        activity = getActivity();
        loginManager = new LoginManager(requireContext());
        myPurchaseAdapter = new MyPurchaseAdapter(this);
        // Scoped to the activity, so the same view model instance is returned to anything else
        // that asks the same activity.
        courseViewModel = new ViewModelProvider(getActivity()).get(CourseViewModel.class);
        fragments = new ArrayList<>();
        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ErrorLogger.log();
        if(separatePurchasesInMyPurchases) {
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            // onResume runs on every return, so the titles are cleared to keep them from doubling.
            fragments.clear();
            populateFragment();
            viewPagerAdapter = new PurchasesPagerAdapter(this, getChildFragmentManager());
            binding.viewPager.setAdapter(viewPagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            // One less than the page count when there is more than one page, otherwise 1; with the
            // two tabs here the limit is 1.
            int limit = viewPagerAdapter.getCount() > 1 ? viewPagerAdapter.getCount() - 1 : 1;
            binding.viewPager.setOffscreenPageLimit(limit);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            // These two listeners keep tab selection and page swipes in step in both directions.
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
            binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(binding.viewPager, 1));
            if (enableCustomTabLayout) {
                DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
            }
        } else {
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // List mode fetches only when a network is available; otherwise the container layout
            // is shown together with a toast.
            if (DeviceUtils.isNetworkAvailable(requireContext())) {
                fetchPurchases();
            } else {
                binding.containerLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.slow_or_no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void fetchPurchases() {
        // Requests all purchases for the logged-in user id; the callback is built with this
        // fragment and 5.
        ApiClient.getInstance(getContext()).getApi().getAllPurchases(loginManager.getUserId()).enqueue(new EBookResponseCallback(this,5));
    }

    // An earlier course purchase of the same item can no longer be extended.
    public List<MyPurchaseModel> filterPurchases(List<MyPurchaseModel> purchaseList){
        // Every purchase is kept in input order. Each one looks back for the last kept purchase
        // with the same item id and item type id, and its item ids must be non-null for that
        // comparison. For example, A, B, A of type "1" keeps three entries, and the first A's
        // first course gets price "-1".
        List<MyPurchaseModel> myPurchaseNewList = new ArrayList<>();
        purchaseList.size();
        ErrorLogger.log();
        for (MyPurchaseModel purchase: purchaseList) {
            int index = -1;
            MyPurchaseModel a_purchase = null;
            for(int i=0; i<myPurchaseNewList.size(); i++){
                MyPurchaseModel tmp = myPurchaseNewList.get(i);
                if(tmp.getItemid().equals(purchase.getItemid()) && tmp.getItemtypeid().equals(purchase.getItemtypeid())){
                    index = i;
                    a_purchase = tmp;
                }
            }
            // Applies only when the newer purchase has type id "1" and the earlier match has at
            // least one course.
            if(a_purchase!=null && ("1".equals(purchase.getItemtypeid())) && myPurchaseNewList.get(index).getCourse().size() > 0) {
                myPurchaseNewList.get(index).getCourse().get(0).setExtendedValidityPrice("-1");
            }
            myPurchaseNewList.add(purchase);
        }
        return myPurchaseNewList;
    }

    @Override
    public void setSelectedCourse(CourseModel course) {
        courseViewModel.setSelectedCourse(course);
    }

    @Override
    public void cancelSubscription(MyPurchaseModel myPurchaseModel, int position) {
        this.cancelClickedPosition = position;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("item_id", myPurchaseModel.getItemid());
        // A folder-wise course flagged "1" is sent as item_type "10"; every other purchase sends
        // its own item type.
        if (myPurchaseModel.getFolderWiseCourse() != null && "1".equals(myPurchaseModel.getFolderWiseCourse())) {
            jsonObject.addProperty("item_type", "10");
        } else {
            jsonObject.addProperty("item_type", myPurchaseModel.getItemtype());
        }
        courseViewModel.cancelSubscription(jsonObject, this);
    }

    @Override
    public void cancelledSubscription(boolean isSuccess, String message) {
        // A failed cancel leaves the list unchanged and shows nothing.
        if (isSuccess) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            // The stored position must still index myPurchases, which a refresh between request
            // and reply could replace.
            myPurchases.get(cancelClickedPosition).setSubscriptionStatus("CANCELLED");
            myPurchaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openWebView(String url) {
        Activity mActivity = getActivity();
        // The invoice screen opens only while the fragment is attached, and the start runs on the
        // UI thread.
        if (mActivity != null && isAdded()) {
            mActivity.runOnUiThread(() -> showInvoice(mActivity, url));
        } else {
            ErrorLogger.INSTANCE.getClass();
            com.google.android.material.appbar.l_2.x();
        }
    }

    @Override
    public void fetchUrlFromApi(String itemId) {
        // Asks the view model for the invoice of this item, with this fragment as the listener.
        courseViewModel.getInvoice(itemId, this);
    }

    @Override
    public void extendValidity(final PurchasedCourseModel purchasedCourseModel) {
        // A disabled buy button blocks extension with a toast; otherwise the payment sheet opens
        // only on the two known host activities.
        if(AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show();
            return;
        }
        if(activity instanceof MyPurchaseActivity)
            ((MyPurchaseActivity) activity).showBottomPaymentDialog(purchasedCourseModel);
        else if(activity instanceof MainActivity)
            ((MainActivity) activity).showBottomPaymentDialog(purchasedCourseModel);
    }

    public static Fragment pageAt(MyPurchases fragment, int position) {
        // Gives outside code access to the private getFragment.
        return fragment.getFragment(position);
    }

    /** The purchases have come: kept as filtered, and listed, or the empty layout when there are none. */
    static void showPurchases(MyPurchases fragment, List<MyPurchaseModel> list) {
        // A null list becomes an empty list without filtering; any other list goes through
        // filterPurchases.
        fragment.myPurchases = list == null ? new ArrayList<>() : fragment.filterPurchases(list);
        fragment.myPurchaseAdapter.items = fragment.myPurchases;
        fragment.myPurchaseAdapter.notifyDataSetChanged();
        boolean empty = fragment.myPurchases.isEmpty();
        fragment.binding.containerLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The adapter is attached after its items are replaced, so the list shows the new data.
        fragment.binding.recyclerView.setAdapter(fragment.myPurchaseAdapter);
    }
}
