/*
 * Shows a store screen with an optional image or card slider at the top, a two-column product grid
 * that grows page by page, and an optional testimonials section in the footer. onCreateView
 * inflates the layout and fills binding. onViewCreated needs binding to be set already; it creates
 * the view models, picks which sections to show from AppConfig flags, and issues the first slider,
 * testimonial and product requests. Each request receives this fragment, which implements
 * setSlider, setProducts and setTestimonials from its listener interfaces. Paging shares state
 * through storeAdapter.items and isLoading: addData appends a null placeholder row and requests
 * the next page, and setProducts removes that placeholder before appending products not already
 * shown.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.adapter.StoreProductAdapter;
import com.tornevo.core.adapter.TestimonialsAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.TestimonialsDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.github.islamkhsh.CardSliderViewPager;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderAnimations;
import com.facebook.login.D_2;
import app.binding.SliderViewBinding;
import app.binding.HeaderBinding;
import app.binding.ProductNavBinding;
import app.config.AppConfig;
import app.binding.SliderTitleCardBinding;
import listeners.CategoryDialogView;
import listeners.ProductsView;
import listeners.SliderView3;
import listeners.TestimonialsView;
import app.notifications.IncludedLayoutBinding;
import app.bridge.DialogBinding;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements four listener interfaces so that it can pass itself to view model requests. Most UI
 * fields are null until onCreateView or onViewCreated has run, and methods that need them throw an
 * uninitialized-property exception rather than skipping the work.
 */
public final class ProductNavFragment extends CustomFragment implements ProductsView, CategoryDialogView, SliderView3, TestimonialsView {

    /**
     * Assigned from requireActivity() in onViewCreated. hideDialog casts it to MainActivity, so
     * that method needs a MainActivity host.
     */
    private Activity activity;
    /**
     * Created in onViewCreated with an empty items list. While a page request started by addData
     * is pending, the last element of items is a null placeholder rather than a product.
     */
    private StoreProductAdapter storeAdapter;
    /**
     * Obtained in onViewCreated through a ViewModelProvider scoped to this fragment. addData
     * throws if it is called before that.
     */
    private StoreViewModel storeViewModel;

    private final AppConfig configHelper = AppConfig.instance;
    /**
     * These flags and the delay are read once, when the fragment object is constructed. A change
     * in AppConfig after that is not seen by this instance.
     */
    private final boolean cardTypeSlider = AppConfig.isCardTypeSlider();
    private final boolean hideSlider = AppConfig.isSliderHidden();
    private final boolean showTestimonials = AppConfig.isTestimonialsShown();
    private final int sliderDelay = AppConfig.getSliderDelay();

    /**
     * Public so it can be read outside the class. addData sets it to true when it appends the
     * placeholder, and setProducts sets it back to false when it removes the placeholder.
     */
    public boolean isLoading;

    /**
     * Set only by onCreateView; every method that touches views checks it first.
     */
    public ProductNavBinding binding;

    /**
     * Starts loading the next page. It shows a loading row by appending null to the adapter's
     * items, then requests products starting at the number of real products.
     */
    public void addData() {
        StoreProductAdapter sad = this.storeAdapter;
        Intrinsics.checkNotNull(sad);
        // The placeholder must be appended before the offset is computed, because the offset
        // subtracts one to leave it out. Example: with 20 products, items grows to 21 entries and
        // the request offset is 21 - 1 = 20.
        sad.items.add(null);
        sad.notifyItemInserted(sad.items.size() - 1);

        this.isLoading = true;
        StoreViewModel storeViewModel = this.storeViewModel;
        if (storeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeViewModel");
            throw null;
        }
        StoreProductAdapter sad3 = this.storeAdapter;
        Intrinsics.checkNotNull(sad3);
        // The third argument is false here and true for the first request in onViewCreated.
        storeViewModel.fetchProducts(this, sad3.items.size() - 1, false);
    }

    /**
     * Returns the products from list that the adapter does not already hold, using List.contains
     * and therefore equals. Example: if the adapter holds A and B and list is B, C, the result is
     * C. Duplicates inside list are each kept, because the check looks only at the adapter's
     * items. Throws if storeAdapter has not been created yet.
     */
    private List<ProductDataItem> filter(List<? extends ProductDataItem> list) {
        StoreProductAdapter sad = this.storeAdapter;
        List<ProductDataItem> items = sad != null ? sad.items : null;
        Intrinsics.checkNotNull(items);
        ArrayList arrayList = new ArrayList();
        for (ProductDataItem pdi : list) {
            if (!items.contains(pdi)) arrayList.add(pdi);
        }
        return arrayList;
    }

    /**
     * Requires onViewCreated to have set activity, and the host to be a MainActivity; otherwise
     * the cast fails.
     */
    @Override
    public void hideDialog() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        ((MainActivity) activity).dismissPleaseWaitDialog();
    }

    /**
     * Finishes the host activity. Does nothing when the fragment is not attached and getActivity()
     * returns null.
     */
    @Override
    public void kill() {
        Activity act = getActivity();
        if (act != null) act.finish();
    }

    /**
     * Left empty: the fragment tracks paging through isLoading and the null placeholder instead.
     */
    @Override
    public void loadingData(boolean isLoading) {

    }

    /**
     * Builds the view tree with ViewBindings lookups. Each required view is looked up in a fixed
     * order, and the method continues only while each lookup succeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned view itself.
        View v = inflater.inflate(R.layout.fragment_product_nav, null, false);
        // i always holds the ID of the view being looked up. If a lookup returns null, the nesting
        // exits and the error message after the block names that ID.
        int i = R.id.product_nav_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(v, R.id.product_nav_recycler_view);
        if (recyclerView != null) {
            i = R.id.sb;
            View sb = ViewBindings.findChildViewById(v, R.id.sb);
            if (sb != null) {
                // Only some of the bound children are kept for ProductNavBinding. The other bind
                // calls run to check that the included layouts are complete, and their results are
                // discarded.
                IncludedLayoutBinding bind = IncludedLayoutBinding.bind(sb);
                i = R.id.new_ui_home_linear_layout_2;
                LinearLayout linearLayout = ViewBindings.findChildViewById(v, R.id.new_ui_home_linear_layout_2);
                if (linearLayout != null) {
                    i = R.id.new_ui_home_recycler_view2;
                    RecyclerView recyclerView2 = ViewBindings.findChildViewById(v, R.id.new_ui_home_recycler_view2);
                    if (recyclerView2 != null) {
                        i = R.id.new_ui_home_text_view;
                        TextView textView = ViewBindings.findChildViewById(v, R.id.new_ui_home_text_view);
                        if (textView != null) {
                            i = R.id.imageRight;
                            ImageView imageView = ViewBindings.findChildViewById(v, R.id.imageRight);
                            if (imageView != null) {
                                i = R.id.new_ui_home_card_view;
                                View cardView = ViewBindings.findChildViewById(v, R.id.new_ui_home_card_view);
                                if (cardView != null) {
                                    SliderTitleCardBinding.bind(cardView);
                                    i = R.id.relative_layout;
                                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(v, R.id.relative_layout);
                                    if (relativeLayout != null) {
                                        i = R.id.new_ui_home_card_view2_2;
                                        CardView cardView2 = ViewBindings.findChildViewById(v, R.id.new_ui_home_card_view2_2);
                                        if (cardView2 != null) {
                                            i = R.id.main_scroll_view;
                                            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(v, R.id.main_scroll_view);
                                            if (nestedScrollView != null) {
                                                i = R.id.linear_layout2;
                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(v, R.id.linear_layout2);
                                                if (linearLayout2 != null) {
                                                    i = R.id.new_ui_home_recycler_view3;
                                                    RecyclerView recyclerView3 = ViewBindings.findChildViewById(v, R.id.new_ui_home_recycler_view3);
                                                    if (recyclerView3 != null) {
                                                        i = R.id.text_view2;
                                                        TextView textView2 = ViewBindings.findChildViewById(v, R.id.text_view2);
                                                        if (textView2 != null) {
                                                            i = R.id.hb;
                                                            View hb = ViewBindings.findChildViewById(v, R.id.hb);
                                                            if (hb != null) {
                                                                // The view with ID hb must be a LinearLayout in the
                                                                // layout; a different type throws ClassCastException
                                                                // here.
                                                                LinearLayout linearLayout3 = (LinearLayout) hb;
                                                                i = R.id.image_slider;
                                                                SliderView sliderView = ViewBindings.findChildViewById(v, R.id.image_slider);
                                                                if (sliderView != null) {
                                                                    i = R.id.linear_slider;
                                                                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(v, R.id.linear_slider);
                                                                    if (linearLayout4 != null) {
                                                                        i = R.id.market_fragment_finance_header_view;
                                                                        View headerView = ViewBindings.findChildViewById(v, R.id.market_fragment_finance_header_view);
                                                                        if (headerView != null) {
                                                                            HeaderBinding.bind(headerView);
                                                                            i = R.id.footer_view;
                                                                            View footerView = ViewBindings.findChildViewById(v, R.id.footer_view);
                                                                            if (footerView != null) {
                                                                                // The binding for the footer view is kept and passed
                                                                                // to ProductNavBinding. setTestimonials and
                                                                                // onViewCreated later read its b and c fields.
                                                                                D_2 foot_bind = D_2.m(footerView);
                                                                                i = R.id.featured_add_view;
                                                                                View view = ViewBindings.findChildViewById(v, R.id.featured_add_view);
                                                                                if (view != null) {
                                                                                    DialogBinding.bind(view);
                                                                                    i = R.id.recycler_view4;
                                                                                    RecyclerView recyclerView4 = ViewBindings.findChildViewById(v, R.id.recycler_view4);
                                                                                    if (recyclerView4 != null) {
                                                                                        i = R.id.emptyText;
                                                                                        TextView textView3 = ViewBindings.findChildViewById(v, R.id.emptyText);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.top_gainer_list;
                                                                                            LinearLayout linearLayout5 = ViewBindings.findChildViewById(v, R.id.top_gainer_list);
                                                                                            if (linearLayout5 != null) {
                                                                                                i = R.id.text_view4;
                                                                                                TextView textView4 = ViewBindings.findChildViewById(v, R.id.text_view4);
                                                                                                if (textView4 != null) {
                                                                                                    i = R.id.slider_views_view;
                                                                                                    View sliderRoot = ViewBindings.findChildViewById(v, R.id.slider_views_view);
                                                                                                    if (sliderRoot != null) {
                                                                                                        SliderViewBinding.bindSliderView(sliderRoot);
                                                                                                        i = R.id.market_fragment_finance_text_view5;
                                                                                                        TextView textView5 = ViewBindings.findChildViewById(v, R.id.market_fragment_finance_text_view5);
                                                                                                        if (textView5 != null) {
                                                                                                            // The inflated layout's root must be a LinearLayout
                                                                                                            // for this cast to succeed.
                                                                                                            LinearLayout root = (LinearLayout) v;
                                                                                                            // binding is assigned only on this path. Every later
                                                                                                            // method depends on this assignment.
                                                                                                            binding = new ProductNavBinding(root, recyclerView,
                                                                                                                    bind, imageView, sliderView, linearLayout4,
                                                                                                                    foot_bind);
                                                                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                            return root;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. Example: if R.id.sb is missing, i still holds
        // R.id.sb, so the exception names that resource.
        String resourceName = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wires up the screen once the views exist. It must follow onCreateView, because every branch
     * here throws when binding is null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Stored so that later callbacks, adapters and the layout manager can use the host without
        // calling requireActivity again.
        this.activity = requireActivity();
        // Scoped to this fragment, so the same StoreViewModel is returned while the fragment stays
        // alive.
        this.storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);

        // When the slider is hidden, its container is set to GONE and no slider data is requested.
        // Otherwise, slider data is requested from dashboardViewModel with this fragment as the
        // SliderView3 target.
        if (this.hideSlider) {
            ProductNavBinding productNavBinding = this.binding;
            if (productNavBinding != null) {
                productNavBinding.sliderContainer.setVisibility(View.GONE);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        else {
            this.dashboardViewModel.fetchSliderData(this, false);
        }

        // Called in both branches, so whatever slider data dashboardViewModel already holds is
        // applied at once and the slider widget visibility is set.
        setSlider();
        // When testimonials are turned off, the layout in the footer binding's b field is hidden
        // and no request is made.
        if (this.showTestimonials) {
            this.dashboardViewModel.getTestimonials(this);
        }
        else {
            ProductNavBinding productNavBinding = this.binding;
            if (productNavBinding != null) ((RelativeLayout)productNavBinding.footerBinding.b).setVisibility(View.GONE);
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        ProductNavBinding productNavBinding = this.binding;
        if (productNavBinding != null) {
            // The grid's size does not depend on its contents, so adapter changes do not trigger a
            // relayout of the RecyclerView.
            productNavBinding.recyclerView.setHasFixedSize(true);
            if (this.activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }

            // Lays out products in two columns.
            GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2);
            ProductNavBinding productNavBinding2 = this.binding;
            if (productNavBinding2 != null) productNavBinding2.recyclerView.setLayoutManager(layoutManager);
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            Activity activity2 = this.activity;
            if (activity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }

            // The adapter's fields are set directly. items must be a non-null list before
            // setAdapter, because addData, filter and setProducts all read it.
            StoreProductAdapter storeProductAdapter = new StoreProductAdapter();
            storeProductAdapter.activity = activity2;
            storeProductAdapter.items = new ArrayList<>();
            this.storeAdapter = storeProductAdapter;

            ProductNavBinding productNavBinding3 = this.binding;
            if (productNavBinding3 != null) productNavBinding3.recyclerView.setAdapter(storeProductAdapter);
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            StoreViewModel storeViewModel = this.storeViewModel;
            if (storeViewModel != null) {
                // The first request starts at offset 0 while items is empty. Because of this,
                // setProducts removes no placeholder for the first page.
                storeViewModel.fetchProducts(this, 0, true);

                ProductNavBinding productNavBinding4 = this.binding;
                // The scroll listener is added only after the adapter and the first request exist.
                // It receives this fragment and the value 22.
                if (productNavBinding4 != null) productNavBinding4.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 22));
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("storeViewModel");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Left empty: this screen shows no category list.
     */
    @Override
    public void setCategories(List<CourseCategoryItem> courseCategoryItems) {

    }

    /**
     * Receives one page of products. An empty or null page on an empty grid hides the grid.
     * Otherwise the grid is shown, the trailing placeholder is removed, and new products are
     * appended.
     */
    @Override
    public void setProducts(List<ProductDataItem> products) {
        // When the page is empty but the grid already holds products, this block does not return.
        // The code below then still removes the last row and clears isLoading, and adds nothing.
        if (AppUtils.isEmpty(products)) {
            StoreProductAdapter storeProductAdapter = this.storeAdapter;
            // A null adapter also skips this early return; the later call to filter then throws.
            if (storeProductAdapter != null && storeProductAdapter.items.size() == 0) {
                ProductNavBinding productNavBinding = this.binding;
                if (productNavBinding != null) {
                    productNavBinding.recyclerView.setVisibility(View.GONE);
                    return;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }

        ProductNavBinding productNavBinding = this.binding;
        if (productNavBinding != null) {
            productNavBinding.recyclerView.setVisibility(View.VISIBLE);
            StoreProductAdapter sad = this.storeAdapter;
            // The last row is removed whenever the adapter holds any items; it is taken to be the
            // null placeholder appended by addData. For the first page items is empty, so nothing
            // is removed.
            if (sad == null || sad.items.size() != 0) {
                // Drop the loading placeholder appended by addData
                StoreProductAdapter sad2 = this.storeAdapter;
                if (sad2 != null) {
                    // Example: with 20 products plus the placeholder, index 20 is removed. Because
                    // the list then has 20 entries, notifyItemRemoved(20) reports the removed
                    // position.
                    sad2.items.remove(sad2.items.size() - 1);
                    sad2.notifyItemRemoved(sad2.items.size());
                }
                this.isLoading = false;
            }

            if (products != null) {
                // Only products not already in the grid are appended. A repeated page therefore
                // does not duplicate rows.
                List<ProductDataItem> filtered = filter(products);
                if (filtered != null) {
                    StoreProductAdapter sad3 = this.storeAdapter;
                    if (sad3 != null) {
                        sad3.items.addAll(filtered);
                        // Rebinds the whole grid rather than notifying a range insert.
                        sad3.notifyDataSetChanged();
                    }
                }
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Applies the slider data currently held by dashboardViewModel. It is called directly from
     * onViewCreated and is also the SliderView3 callback for fetchSliderData.
     */
    @Override
    public void setSlider() {
        List<SliderModel> sliderModels = this.dashboardViewModel.getSliderData();

        ProductNavBinding productNavBinding = this.binding;
        if (productNavBinding != null) {
            // Exactly one slider widget is visible: the card slider when cardTypeSlider is true,
            // the image SliderView otherwise. Visibility is set before the data check, so the
            // chosen widget shows even when there is no data.
            productNavBinding.sliderView.setVisibility(this.cardTypeSlider ? View.GONE : View.VISIBLE);
            ProductNavBinding productNavBinding2 = this.binding;
            if (productNavBinding2 != null) {
                ((RelativeLayout)productNavBinding2.cardSliderBinding.first).setVisibility(this.cardTypeSlider ? View.VISIBLE : View.GONE);

                // With empty or null data, neither widget gets a new adapter.
                if (!AppUtils.isEmpty(sliderModels)) {
                    // Card mode attaches a CardSliderAdapter to the pager in
                    // cardSliderBinding.second and returns. The auto-cycle settings below apply
                    // only to the image slider.
                    if (this.cardTypeSlider) {
                        Intrinsics.checkNotNull(sliderModels);

                        CardSliderAdapter cardSliderAdapter = new CardSliderAdapter(sliderModels);
                        ProductNavBinding productNavBinding3 = this.binding;
                        if (productNavBinding3 != null) {
                            ((CardSliderViewPager)productNavBinding3.cardSliderBinding.second).setAdapter(cardSliderAdapter);
                            return;
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    
                    Activity activity2 = this.activity;
                    if (activity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    
                    // Image mode builds the adapter from the host activity, so activity must
                    // already be set by onViewCreated.
                    SliderImageAdapter sliderAdapter = new SliderImageAdapter(activity2, sliderModels, false);
                    ProductNavBinding productNavBinding3 = this.binding;
                    if (productNavBinding3 != null) {
                        productNavBinding3.sliderView.setSliderAdapter(sliderAdapter);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ProductNavBinding productNavBinding4 = this.binding;
                    if (productNavBinding4 != null) {
                        // The settings are applied in order: worm indicator animation, simple
                        // transform between slides, back-and-forth auto cycling, white selected
                        // and gray unselected indicator dots, and an interval of sliderDelay
                        // seconds.
                        IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.WORM;
                        productNavBinding4.sliderView.setIndicatorAnimation(indicatorAnimation);
                        ProductNavBinding productNavBinding5 = this.binding;
                        if (productNavBinding5 != null) {
                            SliderAnimations sliderTransformAnimation = SliderAnimations.SIMPLETRANSFORMATION;
                            productNavBinding5.sliderView.setSliderTransformAnimation(sliderTransformAnimation);
                            ProductNavBinding productNavBinding6 = this.binding;
                            if (productNavBinding6 != null) {
                                productNavBinding6.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                                ProductNavBinding productNavBinding7 = this.binding;
                                if (productNavBinding7 != null) {
                                    productNavBinding7.sliderView.setIndicatorSelectedColor(Color.WHITE);
                                    ProductNavBinding productNavBinding8 = this.binding;
                                    if (productNavBinding8 != null) {
                                        productNavBinding8.sliderView.setIndicatorUnselectedColor(Color.GRAY);
                                        ProductNavBinding productNavBinding9 = this.binding;
                                        if (productNavBinding9 != null) {
                                            productNavBinding9.sliderView.setScrollTimeInSec(this.sliderDelay);
                                            ProductNavBinding productNavBinding10 = this.binding;
                                            if (productNavBinding10 != null) {
                                                // Auto cycling starts only after the adapter and
                                                // every setting are in place.
                                                productNavBinding10.sliderView.startAutoCycle();
                                                return;
                                            }
                                            else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * With at least one testimonial, the layout in footerBinding.b is shown and a new
     * TestimonialsAdapter is attached to the pager in footerBinding.c. With an empty or null list,
     * that layout is hidden.
     */
    @Override
    public void setTestimonials(List<TestimonialsDataModel> testimonialsDataModels) {
        if (!AppUtils.isEmpty(testimonialsDataModels)) {
            ProductNavBinding productNavBinding = this.binding;
            if (productNavBinding != null) {
                ((RelativeLayout)productNavBinding.footerBinding.b).setVisibility(View.VISIBLE);
                // A new adapter is created on each call, so data from an earlier call is not kept.
                TestimonialsAdapter testimonialsAdapter = new TestimonialsAdapter();

                ProductNavBinding productNavBinding2 = this.binding;
                if (productNavBinding2 != null) {
                    ((CardSliderViewPager)productNavBinding2.footerBinding.c).setAdapter(testimonialsAdapter);
                    Intrinsics.checkNotNull(testimonialsDataModels);
                    testimonialsAdapter.updateData(testimonialsDataModels);
                    return;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // Reached only for an empty or null list, because the branch above returns.
        ProductNavBinding productNavBinding3 = this.binding;
        if (productNavBinding3 != null) ((RelativeLayout)productNavBinding3.footerBinding.b).setVisibility(View.GONE);
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Left empty: this screen takes no action after a testimonial is posted.
     */
    @Override
    public void successfullyPostedTestimonial() {

    }

    /**
     * Left empty: this screen ignores the pin code result.
     */
    @Override
    public void pinCodeStatus(Boolean b, String result) {

    }

}
