/*
 * Builds a home screen that pairs a promotional slider with an embedded test-series category list.
 * onCreateView inflates the slider_card layout and collects its required child views into a
 * SliderCardBinding, which every later method reads. onViewCreated places a
 * TestSeriesCategoriesFragment in the frame container, then hides or sizes the slider area
 * depending on tab-UI mode, tablet width and config flags. setSlider reads the dashboard view
 * model's current slider data and shows it either as a card slider in the header or as an
 * auto-cycling image slider. Both onViewCreated and onResume set the TEST_PASS_FLOW_ON preference,
 * and in tab-UI mode onResume installs a double-press-back-to-exit handler.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.List;

import app.binding.SliderViewBinding;
import app.binding.SliderCardBinding;
import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.notifications.IncludedLayoutBinding;
import listeners.SliderView3;

public final class TestPassHomeFragment extends CustomFragment implements SliderView3 {

    /**
     * Holder object with no members.
     */
    public static final CompanionObject Companion = new CompanionObject();
    public static final class CompanionObject { }
    /**
     * Assigned only in onCreateView. Every later read checks it and throws an
     * uninitialized-property exception when it is null, so onViewCreated and setSlider depend on
     * onCreateView having returned normally first.
     */
    private SliderCardBinding binding;
    private final AppConfig configHelper = AppConfig.instance;
    /**
     * Read once when the fragment is constructed. Each use also requires
     * DeviceUtils.isTabUiActive(), so tab-UI behaviour needs both to be true.
     */
    private boolean tabUiAsHome;

    public TestPassHomeFragment() {
        this.tabUiAsHome = AppConfig.isTabUiAsHome();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and without attaching; the root is cast to LinearLayout when the
        // binding is built.
        View inflate = layoutInflater.inflate(R.layout.slider_card, (ViewGroup) null, false);
        // viewId always holds the ID being looked up at that moment, so the exception at the end
        // names the first required view that was not found.
        int viewId = R.id.headerBinding;
        View headerView = ViewBindings.findChildViewById(inflate, R.id.headerBinding);
        if (headerView != null) {
            IncludedLayoutBinding headerBinding = IncludedLayoutBinding.bind(headerView);
            viewId = R.id.card_view;
            MaterialCardView materialCardView = ViewBindings.findChildViewById(inflate, R.id.card_view);
            if (materialCardView != null) {
                viewId = R.id.frame_container;
                FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, R.id.frame_container);
                if (frameLayout != null) {
                    viewId = R.id.nested_scroll_view;
                    // The nested scroll view is only checked for presence; it is not kept in the
                    // binding.
                    if (((NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.nested_scroll_view)) != null) {
                        viewId = R.id.slider;
                        SliderView sliderView = ViewBindings.findChildViewById(inflate, R.id.slider);
                        if (sliderView != null) {
                            viewId = R.id.slider_container;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.slider_container);
                            if (linearLayout != null) {
                                viewId = R.id.sportsBinding;
                                View sportsView = ViewBindings.findChildViewById(inflate, R.id.sportsBinding);
                                if (sportsView != null) {
                                    SliderViewBinding.bindSliderView(sportsView);
                                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                                    // Only reached once all seven lookups have succeeded; the
                                    // binding keeps the root, header, card, frame container,
                                    // slider and slider container.
                                    this.binding = new SliderCardBinding(linearLayout2, headerBinding, materialCardView, frameLayout, sliderView, linearLayout);
                                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "getRoot(...)");
                                    return linearLayout2;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. For example, if card_view is absent, viewId is
        // still R.id.card_view and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply();
        // The root is made focusable and given focus so that it receives hardware key events,
        // which the key listener needs.
        if (this.tabUiAsHome && DeviceUtils.isTabUiActive()) {
            // The LongRef lets the lambda update the last press time. It starts at 0, so the first
            // press always shows the toast, because the current time minus 0 is far above 2000.
            Ref.LongRef lastBackPress = new Ref.LongRef();
            View requireView = requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView(...)");
            requireView.setFocusableInTouchMode(true);
            requireView.requestFocus();
            // A second back press within two seconds closes the app
            requireView.setOnKeyListener((view, keyCode, keyEvent) -> {
                // Only ACTION_UP counts, so each press is handled once, on release.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: a press at 10000 ms stores 10000; a press at 11500 ms gives 1500,
                    // which is below 2000, so the whole task is finished. A press at 12500 ms
                    // instead gives 2500, shows the toast again and restarts the window.
                    if (currentTimeMillis - lastBackPress.element < 2000L) {
                        this.requireActivity().finishAffinity();
                    } else {
                        Toast.makeText(this.requireContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
                        lastBackPress.element = currentTimeMillis;
                    }
                    // Consumes the handled back release; every other key event returns false and
                    // continues down the normal dispatch path.
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply();
        Context context = requireContext();
        SliderCardBinding sliderCardBinding = this.binding;
        if (sliderCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The child fragment goes into frame_container by its view ID, under the tag
        // TestSeriesCategoriesFragment.
        int containerId = sliderCardBinding.frameContainer.getId();
        TestSeriesCategoriesFragment categoriesFragment = new TestSeriesCategoriesFragment();
        // The embedded category list is shown without its search control.
        categoriesFragment.showSearch = false;
        DeviceUtils.loadFragment(context, containerId, categoriesFragment, "TestSeriesCategoriesFragment");
        // Tab-UI branch: hides the footer, shows the card, clears the content background and sizes
        // the card. Both paths return early, so in this mode no slider data is fetched and
        // setSlider is not called here.
        if (this.tabUiAsHome && DeviceUtils.isTabUiActive()) {
            SliderCardBinding sliderCardBinding2 = this.binding;
            if (sliderCardBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding2.footerLayout.setVisibility(View.GONE);
            SliderCardBinding sliderCardBinding3 = this.binding;
            if (sliderCardBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding3.cardView.setVisibility(View.VISIBLE);
            SliderCardBinding sliderCardBinding4 = this.binding;
            if (sliderCardBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding4.contentLayout.setBackground(null);
            if (AppUtils.isTablet(this.context)) {
                // On tablets the height is 30 percent of the screen width; for example, a width of
                // 1200 px gives 360 px. The margins are raw pixels, not dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth() * 0.3d));
                layoutParams.setMargins(10, 0, 10, 0);
                SliderCardBinding sliderCardBinding5 = this.binding;
                if (sliderCardBinding5 != null) {
                    sliderCardBinding5.cardView.setLayoutParams(layoutParams);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // On phones the height comes from the _100sdp dimension resource, and the side margins
            // are 30 px.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._100sdp));
            layoutParams2.setMargins(30, 0, 30, 0);
            SliderCardBinding sliderCardBinding6 = this.binding;
            if (sliderCardBinding6 != null) {
                sliderCardBinding6.cardView.setLayoutParams(layoutParams2);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // When the slider is hidden, only the footer is hidden and nothing is fetched, but
        // setSlider below still runs with whatever data the view model already holds.
        if (AppConfig.isSliderHidden()) {
            SliderCardBinding sliderCardBinding7 = this.binding;
            if (sliderCardBinding7 != null) {
                sliderCardBinding7.footerLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            if (AppUtils.isTablet(this.context)) {
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth() * 0.3d));
                layoutParams3.setMargins(10, 0, 10, 0);
                SliderCardBinding sliderCardBinding8 = this.binding;
                if (sliderCardBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sliderCardBinding8.footerLayout.setLayoutParams(layoutParams3);
            } else {
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._100sdp));
                layoutParams4.setMargins(30, 0, 30, 0);
                SliderCardBinding sliderCardBinding9 = this.binding;
                if (sliderCardBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sliderCardBinding9.footerLayout.setLayoutParams(layoutParams4);
            }
            // Passes this fragment, as a SliderView3, to the slider data request; the flag
            // argument is false.
            this.dashboardViewModel.fetchSliderData(this, false);
        }
        // Runs immediately with the current cached data, which may be null or empty. In that case
        // only the visibilities below are applied.
        setSlider();
    }

    @Override // listeners.SliderView3
    public void setSlider() {
        // May be null or empty; the isNullOrEmpty guard below skips all adapter setup in that
        // case.
        List<SliderModel> sliderData = this.dashboardViewModel.getSliderData();
        SliderCardBinding sliderCardBinding = this.binding;
        if (sliderCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean cardSliderEnabled = AppConfig.isCardTypeSlider();
        // 8 is GONE and 0 is VISIBLE. Card mode hides the image slider and shows the header's
        // first view, and image mode does the reverse. The visibilities are set before the data
        // check, so the right container shows even with no data.
        sliderCardBinding.sliderView.setVisibility(cardSliderEnabled ? 8 : 0);
        SliderCardBinding sliderCardBinding2 = this.binding;
        if (sliderCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RelativeLayout) sliderCardBinding2.headerBinding.first).setVisibility(AppConfig.isCardTypeSlider() ? 0 : 8);
        if (!AppUtils.isNullOrEmpty(sliderData)) {
            if (AppConfig.isCardTypeSlider()) {
                if (AppUtils.isTablet(this.context)) {
                    // Only on tablets is the header's first view resized, to 30 percent of the
                    // screen width; on phones it keeps its layout height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth() * 0.3d));
                    SliderCardBinding sliderCardBinding12 = this.binding;
                    if (sliderCardBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RelativeLayout) sliderCardBinding12.headerBinding.first).setLayoutParams(layoutParams);
                }
                // Asserts for Kotlin interop; the isNullOrEmpty guard above already ensures
                // sliderData is non-null here.
                Intrinsics.checkNotNull(sliderData);
                CardSliderAdapter cardSliderAdapter = new CardSliderAdapter(sliderData);
                SliderCardBinding sliderCardBinding13 = this.binding;
                if (sliderCardBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((CardSliderViewPager) sliderCardBinding13.headerBinding.second).setAdapter(cardSliderAdapter);
                return;
            }
            // Image-slider path: the adapter gets the activity, the data and false, and the
            // following calls set indicator, animation, direction and colours.
            SliderImageAdapter sliderImageAdapter = new SliderImageAdapter(getActivity(), sliderData, false);
            SliderCardBinding sliderCardBinding4 = this.binding;
            if (sliderCardBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding4.sliderView.setSliderAdapter(sliderImageAdapter);
            SliderCardBinding sliderCardBinding5 = this.binding;
            if (sliderCardBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding5.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            SliderCardBinding sliderCardBinding6 = this.binding;
            if (sliderCardBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding6.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            SliderCardBinding sliderCardBinding7 = this.binding;
            if (sliderCardBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding7.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            SliderCardBinding sliderCardBinding8 = this.binding;
            if (sliderCardBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding8.sliderView.setIndicatorSelectedColor(Color.WHITE);
            SliderCardBinding sliderCardBinding9 = this.binding;
            if (sliderCardBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            sliderCardBinding9.sliderView.setIndicatorUnselectedColor(Color.GRAY);
            SliderCardBinding sliderCardBinding10 = this.binding;
            if (sliderCardBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The delay from AppConfig is passed as a value in seconds.
            sliderCardBinding10.sliderView.setScrollTimeInSec(AppConfig.getSliderDelay());
            SliderCardBinding sliderCardBinding11 = this.binding;
            if (sliderCardBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Auto-cycling is started last, after the adapter and every display option are in
            // place.
            sliderCardBinding11.sliderView.startAutoCycle();
        }
    }

}
