/*
 * Builds a home screen with a greeting, an image slider and a three-column grid of six fixed
 * tiles. The context saved in onAttach is used throughout and is cleared in onDetach.
 * onViewCreated creates the collaborators and lists, shows any slider cached in shared
 * preferences, fills the tiles from three parallel lists, and then asks DashboardViewModel for
 * slider data, passing this fragment as the callback. The greeting is written in onResume and also
 * by the static settingsInterface, both with the same rule: the stored user name with its first
 * letter in upper case and the rest in lower case, or a guest greeting.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.HomeTilesAdapter;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.GridModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.GridSpacingItemDecoration;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.tornevo.core.viewmodel.SettingViewModel;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.binding.SliderBinding2;
import app.notifications.IncludedLayoutBinding;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import listeners.CategoryDialogView;
import listeners.SliderView3;
import u0.StringUtils;

public class SimilarTilesHomeFragment extends CustomFragment implements CategoryDialogView, SliderView3 {
    public static final String TAG = "SimilarTilesHomeFragment";
    private HomeTilesAdapter adapter;
    private SliderBinding2 binding;
    private AppConfig configHelper = AppConfig.INSTANCE;
    private Context context;
    private DashboardViewModel dashboardViewModel;
    private List<GridModel> homeTiles;
    /**
     * This value is read once, when the fragment is constructed. It chooses between the card
     * slider in the header and the SliderView in the footer.
     */
    private final boolean cardTypeSlider = AppConfig.isCardTypeSlider();
    private LoginManager loginManager;
    private SettingViewModel settingViewModel;
    private List<SliderModel> sliderList;
    /**
     * This field is static, so it is shared by all instances. It keeps whichever lambda
     * InitSettingsInterface assigned last, together with that instance's binding and context.
     */
    public static SettingsInterface settingsInterface;
    private SharedPreferences sharedPreferences;
    private List<Integer> similarHomeTileBg;
    private List<Integer> similarHomeTileDrawables;
    private List<String> similarHomeTileNames;
    private SimilarTilesHomeFragment similarTilesHomeFragment;
    private Type type;

    /**
     * The lambda uses loginManager, binding and context when it runs, not when it is assigned, so
     * it works only after onViewCreated and before onDetach. A one-letter name gives an empty
     * substring(1); "xYZ" becomes "Xyz".
     */
    public void InitSettingsInterface() {
        settingsInterface = () -> {
            if (this.loginManager.getUserName() != null && !this.loginManager.getUserName().isEmpty() && this.loginManager.getUserName().length() > 0) {
                this.binding.titleView.setText(StringUtils.concat(this.context.getResources().getString(R.string.welcome), " ",
                        this.loginManager.getUserName().substring(0, 1).toUpperCase(), this.loginManager.getUserName().substring(1).toLowerCase(), " !"));
                return;
            }
            this.binding.titleView.setText(this.context.getResources().getString(R.string.welcome_guest));
        };
    }

    /**
     * The three lists are parallel: entry i of each describes the same tile. Each list gets six
     * entries, and an edit to one must be made to the others at the same index.
     */
    private void generateList() {
        this.similarHomeTileNames.add("Live");
        this.similarHomeTileNames.add("1 on 1");
        this.similarHomeTileNames.add("Pre Recorded");
        this.similarHomeTileNames.add("Diet & Workout Chart");
        this.similarHomeTileNames.add("Yoga");
        this.similarHomeTileNames.add("HIIT & Functional");
        this.similarHomeTileDrawables.add(Integer.valueOf(R.drawable.ic_baseline_ondemand_video_24));
        this.similarHomeTileDrawables.add(Integer.valueOf(R.drawable.ic_baseline_people_alt_24));
        this.similarHomeTileDrawables.add(Integer.valueOf(R.drawable.ic_baseline_backup_24));
        this.similarHomeTileDrawables.add(Integer.valueOf(R.drawable.ic_baseline_content_paste_24));
        this.similarHomeTileDrawables.add(Integer.valueOf(R.drawable.ic_baseline_spa_24));
        this.similarHomeTileDrawables.add(Integer.valueOf(R.drawable.ic_baseline_av_timer_24));
        this.similarHomeTileBg.add(Integer.valueOf(R.drawable.bg_quickbook));
        this.similarHomeTileBg.add(Integer.valueOf(R.drawable.bg_consultwithcoach));
        this.similarHomeTileBg.add(Integer.valueOf(R.drawable.bg_upload_video));
        this.similarHomeTileBg.add(Integer.valueOf(R.drawable.bg_myplans));
        this.similarHomeTileBg.add(Integer.valueOf(R.drawable.bg_myclients));
        this.similarHomeTileBg.add(Integer.valueOf(R.drawable.bg_calorie_tracker));
    }

    /**
     * The loop runs over the size of the names list, so the drawable and background lists must be
     * at least as long, or get(i) throws IndexOutOfBoundsException.
     */
    private void populateTiles() {
        for (int i = 0; i < this.similarHomeTileNames.size(); i++) {
            this.homeTiles.add(new GridModel(this.similarHomeTileNames.get(i), this.similarHomeTileDrawables.get(i), this.similarHomeTileBg.get(i), 0, 0));
        }
    }

    private void setUpAdapter() {
        RecyclerView recyclerView = this.binding.recyclerView;
        // Three columns with six tiles give two full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtils.getDimenPixels(this.context, 0)));
        this.binding.recyclerView.setHasFixedSize(true);
        // The adapter is given the homeTiles list object itself, which populateTiles has already
        // filled.
        this.adapter = new HomeTilesAdapter(getContext(), this.homeTiles, null);
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        // The context is kept for resources, preferences and LoginManager. It is valid only
        // between onAttach and onDetach.
        this.context = context2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.slider_layout_3, viewGroup, false);
        // i follows the view being looked up, so the exception names the first required view that
        // is missing.
        int i = R.id.header;
        View findView = ViewBindings.findChildViewById(inflate, R.id.header);
        if (findView != null) {
            IncludedLayoutBinding bind = IncludedLayoutBinding.bind(findView);
            i = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.container;
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, R.id.container);
                if (relativeLayout != null) {
                    i = R.id.footer;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.footer);
                    if (linearLayout != null) {
                        i = R.id.slider;
                        SliderView sliderView = ViewBindings.findChildViewById(inflate, R.id.slider);
                        if (sliderView != null) {
                            i = R.id.titleDescView;
                            TextView textView = ViewBindings.findChildViewById(inflate, R.id.titleDescView);
                            if (textView != null) {
                                i = R.id.titleView;
                                TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.titleView);
                                if (textView2 != null) {
                                    SliderBinding2 sliderBinding2 = new SliderBinding2((LinearLayout) inflate, bind, recyclerView, relativeLayout, linearLayout, sliderView, textView2);
                                    this.binding = sliderBinding2;
                                    // The view model is created here rather than in onViewCreated,
                                    // and onViewCreated later uses it to fetch slider data.
                                    this.dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
                                    return sliderBinding2.rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // This drops the context reference taken in onAttach. Code that reads this.context after
        // this point gets null.
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the greeting shows the current user name; loginManager was
        // created in onViewCreated, which runs first. The isEmpty and length checks test the same
        // thing.
        if (this.loginManager.getUserName() != null && !this.loginManager.getUserName().isEmpty() && this.loginManager.getUserName().length() > 0) {
            TextView textView = this.binding.titleView;
            textView.setText(StringUtils.concat(this.context.getResources().getString(R.string.welcome), " ",
                    this.loginManager.getUserName().substring(0, 1).toUpperCase(), this.loginManager.getUserName().substring(1).toLowerCase(), " !"));
            return;
        }
        this.binding.titleView.setText(this.context.getResources().getString(R.string.welcome_guest));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The self-reference is passed to fetchSliderData as the SliderView3 callback.
        this.similarTilesHomeFragment = this;
        this.sharedPreferences = AppUtils.getSharedPrefs(this.context);
        this.loginManager = new LoginManager(this.context);
        this.settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // All four lists must exist before generateList and populateTiles add to them.
        this.homeTiles = new ArrayList();
        this.similarHomeTileNames = new ArrayList();
        this.similarHomeTileDrawables = new ArrayList();
        this.similarHomeTileBg = new ArrayList();
        // The language container starts hidden. Its click listener is still set below.
        this.binding.container.setVisibility(View.GONE);
        // Switches between English and Hindi, then restarts the activity
        this.binding.container.setOnClickListener(v -> {
            if ("en".equals(this.settingViewModel.getLanguage())) {
                this.settingViewModel.setLanguage("hi");
            } else if ("hi".equals(this.settingViewModel.getLanguage())) {
                this.settingViewModel.setLanguage("en");
            }
            // The intent that started the activity is reused to restart it, so the new language
            // setting takes effect.
            Intent intent = ((Activity) this.context).getIntent();
            requireActivity().finish();
            getActivity().startActivity(intent);
        });
        // The slider cached from an earlier fetch is shown first. After that, fetchSliderData is
        // called with this fragment as the callback.
        setSlider();
        generateList();
        populateTiles();
        setUpAdapter();
        this.dashboardViewModel.fetchSliderData(this.similarTilesHomeFragment, false);
    }

    @Override
    public void setSlider() {
        // A TypeToken subclass keeps the List<SliderModel> element type, which Gson needs to build
        // the list.
        this.type = new SliderListTypeToken().getType();
        // If the "SLIDER_LIST" key is missing, getString returns null and Gson returns null for
        // null input. sliderList then stays null and no slider adapter is set.
        this.sliderList = (List) new Gson().fromJson(this.sharedPreferences.getString("SLIDER_LIST", null), this.type);
        // 8 is View.GONE and 0 is View.VISIBLE. The card slider shows the header and hides the
        // footer, and the other mode does the reverse.
        this.binding.footer.setVisibility(this.cardTypeSlider ? 8 : 0);
        ((RelativeLayout) this.binding.header.first).setVisibility(this.cardTypeSlider ? 0 : 8);
        if (this.sliderList != null) {
            if (this.cardTypeSlider) {
                ((CardSliderViewPager) this.binding.header.second).setAdapter(new CardSliderAdapter(this.sliderList));
                return;
            }
            SliderImageAdapter sliderImageAdapter = new SliderImageAdapter(getActivity(), this.sliderList, false);
            this.binding.slider.setSliderAdapter(sliderImageAdapter);
            this.binding.slider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            this.binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            this.binding.slider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            this.binding.slider.setIndicatorSelectedColor(Color.WHITE);
            this.binding.slider.setIndicatorUnselectedColor(Color.GRAY);
            // The slider cycles back and forth, moving on every 10 seconds.
            this.binding.slider.setScrollTimeInSec(10);
            this.binding.slider.startAutoCycle();
        }
    }

    @Override
    public void setCategories(List<CourseCategoryItem> list) {
    }

    /**
     * The cast requires the host activity to be MainActivity.
     */
    @Override
    public void hideDialog() {
        ((MainActivity) getActivity()).dismissPleaseWaitDialog();
    }
}
