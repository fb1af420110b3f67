/*
 * Shows one product from the fragment arguments: its image, title, expandable description and
 * prices, plus color, size and quantity spinners filled from the product's fields. Spinner choices
 * are kept in fields, and each quantity choice recomputes the total as quantity times the unit
 * price. When the product is in stock, the action button builds an order from those fields and
 * replaces this fragment with the checkout fragment. The context is held only between attach and
 * detach, and view setup uses it.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.ExpandableTextHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.StringTokenizer;

import databinding.ProductInfoBinding;
import format.StringFormatter;

public class ProductInfoFragment extends CustomFragment {
    private ProductInfoBinding binding;
    private Context context;
    private String selectedColor;
    private String selectedSize;
    /**
     * Starts at "1", the first quantity entry, so an order placed before the quantity spinner
     * reports a choice still carries a valid quantity.
     */
    private String totalQuantity = "1";
    /**
     * Holds the unit price at first and then the quantity-scaled total; it becomes the order's
     * price.
     */
    private String totalPrice;
    private ProductDataItem product;

    public ProductInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied; the fragment
        // manager attaches the returned root.
        binding = ProductInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here; the adapters, Glide and the button color in onViewCreated read it, so they
        // depend on the fragment being attached.
        context = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(final View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Requires an arguments bundle with a ProductDataItem under "data"; a missing bundle or
        // entry throws here or at the first product call below.
        this.product = ((ProductDataItem) getArguments().get("data"));

        ArrayList<String> sizesList = new ArrayList<>();
        ArrayList<String> colorsList = new ArrayList<>();
        ArrayList<String> quantitiesList = new ArrayList<>();

        // Quantities are fixed at 1 to 10, whatever the product's stock.
        for (int i = 1; i <= 10; i++) {
            quantitiesList.add(String.valueOf(i));
        }

        // StringTokenizer skips empty tokens, so "S, M,,L" yields S, M and L after trimming; an
        // empty string gives an empty spinner.
        StringTokenizer sizes = new StringTokenizer(product.getSizes(), ",");
        while (sizes.hasMoreTokens()) {
            String st = sizes.nextToken().trim();
            sizesList.add(st);
        }

        StringTokenizer colors = new StringTokenizer(product.getColors(), ",");
        while (colors.hasMoreTokens()) {
            String st = colors.nextToken().trim();
            colorsList.add(st);
        }

        ArrayAdapter<String> colAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, colorsList);
        ArrayAdapter<String> sizAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, sizesList);
        ArrayAdapter<String> qtyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, quantitiesList);

        colAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        qtyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.sizeSpinner.setAdapter(sizAdapter);
        binding.colorSpinner.setAdapter(colAdapter);
        binding.quantitySpinner.setAdapter(qtyAdapter);

        Glide.with(context).load(product.getImage()).into(binding.productImageView);
        binding.titleView.setText(product.getTitle());
        ExpandableTextHelper.setExpandableText(product.getDescription(), binding.descriptionView, 500, binding.descriptionWebView);
        // The total starts at the unit price, so the total view is correct before the quantity
        // listener first fires.
        totalPrice = product.getPrice();

        ActivityUtils.setPriceText(getActivity().getResources().getString(R.string.rs), " ", product.getPriceWithoutShipping(), binding.priceView);
        ActivityUtils.setPriceText(getActivity().getResources().getString(R.string.rs), " ", product.getShippingPrice(), binding.shippingView);
        ActivityUtils.setPriceText(getActivity().getResources().getString(R.string.rs), " ", totalPrice, binding.totalView);

        // The struck-through MRP and the discount are shown only when the MRP is above the selling price
        if ((product.getMrp().isEmpty() || product.getPrice().isEmpty()) || Integer.parseInt(product.getMrp()) <= Integer.parseInt(product.getPrice()) || Integer.parseInt(product.getMrp()) <= 0 || Integer.parseInt(product.getPrice()) <= 0) {
            binding.mrpView.setVisibility(View.GONE);
            binding.discountLabelView.setVisibility(View.GONE);
            binding.discountView.setVisibility(View.GONE);
        } else {
            // Example: MRP "1200" and price "999" pass every check and land here; a non-numeric
            // MRP or price instead throws NumberFormatException in the condition.
            binding.discountLabelView.setVisibility(View.VISIBLE);
            binding.mrpView.setVisibility(View.VISIBLE);
            binding.discountView.setVisibility(View.VISIBLE);
            StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast below relies
            // on; the strike covers the currency prefix too.
            binding.mrpView.setText(StringFormatter.format(getActivity().getResources().getString(R.string.rs), " ", product.getMrp()), TextView.BufferType.SPANNABLE);
            // The discount is computed against the price without shipping, while the visibility
            // check above compares against the full price.
            binding.discountView.setText(AppUtils.calculateDiscount(product.getMrp(), product.getPriceWithoutShipping()));
            Spannable spannable = (Spannable) binding.mrpView.getText();
            spannable.setSpan(STRIKE_THROUGH_SPAN, 0, binding.mrpView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.quantitySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners report their initial selection once laid out, so this also runs for the
                // default "1" and refreshes the total.
                totalQuantity = String.valueOf(parent.getSelectedItem());
                updateTotal(parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        binding.sizeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stays null until a size is reported; an empty size list leaves it null and the
                // order carries null.
                selectedSize = String.valueOf(parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        binding.colorSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedColor = String.valueOf(parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Any value other than "0", null included, is treated as out of stock, and the button then
        // gets no click listener.
        if (!"0".equals(product.getIsOutOfStock())) {
            binding.actionButton.setText(AppUtils.getResString(R.string.out_of_stock));
            binding.actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.md_red_300));
        } else {
            binding.actionButton.setOnClickListener(view -> onCheckoutClicked());
        }
    }

    /**
     * The order reuses ProductDataItem: colors and sizes hold the single chosen values, status
     * holds the quantity and price holds the scaled total.
     */
    private void onCheckoutClicked() {
        ProductDataItem order = new ProductDataItem();
        Bundle bundle = new Bundle();

        order.setColors(selectedColor);
        order.setSizes(selectedSize);
        order.setPrice(totalPrice);
        order.setInstallmentAmount(product.getInstallmentAmount());
        order.setId(product.getId());
        order.setStatus(totalQuantity);

        bundle.putSerializable("order", order);
        bundle.putSerializable("originalProduct", product);

        ProductCheckoutFragment checkout = new ProductCheckoutFragment();
        checkout.setArguments(bundle);

        // No back stack entry is added, so Back does not return here; commitAllowingStateLoss
        // still commits after state is saved, and the change can then be lost on restore.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, checkout, null).commitAllowingStateLoss();
    }

    private void updateTotal(Object selectedItem) {
        binding.quantityView.setText(String.valueOf(selectedItem));

        // Example: price "250" with quantity "3" gives "750"; a non-numeric price throws, and the
        // int product is not checked for overflow.
        int price = Integer.parseInt(product.getPrice());
        this.totalPrice = String.valueOf(Integer.parseInt(String.valueOf(selectedItem)) * price);

        ActivityUtils.setPriceText(getActivity().getResources().getString(R.string.rs), " ", totalPrice, binding.totalView);
    }
}
