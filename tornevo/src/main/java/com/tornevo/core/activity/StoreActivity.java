/*
 * Hosts the store's fragment and opens a product's pay sheet through Play Billing. onCreate first
 * asks containerId() for the view to fill, which also sets the content view, and then places
 * createFragment() there on a fresh start. Subclasses override either hook to show other material
 * in other layouts. The billing manager is made on the first pay sheet and reused for later ones,
 * and both billing callbacks end in a short toast.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.fragment.StoreFragment;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.StoreOrderModel;

import app.binding.PaymentsBinding;
import app.config.PaymentHandler;
import app.config.PlayBillingManager;
import listeners.BillingView;

/**
 * The store: its products, or those of the extras' category and sub-category when given. The study-material
 * screens extend it, as their books lead to the product checkout, which pays through its host store.
 */
public class StoreActivity extends CustomAppCompatActivity implements BillingView {
    /**
     * Null until the first pay sheet. The activity itself is handed to the manager, so its billing
     * callbacks below receive the results.
     */
    private PlayBillingManager playBillingManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
        int container = containerId();
        // The fragment is placed only on a fresh start, because after recreation the fragment
        // manager restores the store and replacing it would drop its state. containerId() still
        // runs either way, since the restored fragment needs its view to exist.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(container, createFragment()).commitNow();
        }
    }

    /** The view the screen's fragment fills: fragment_container, whose contents the product screens replace. */
    protected int containerId() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        return R.id.fragment_container;
    }

    /** The store; without extras it gets no arguments and shows all products. */
    protected Fragment createFragment() {
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /** The pay sheet of a checked-out product; it is bought through Play Billing only. */
    public void showBottomPaymentDialog(StoreOrderModel order, int productId, ProductDataItem product) {
        if (playBillingManager == null) {
            playBillingManager = new PlayBillingManager(this, this);
        }
        // The product id travels as text, and the order's price fills all three price slots. The
        // remaining fields are left empty, zero, null or false.
        DialogPaymentModel model = new DialogPaymentModel(String.valueOf(productId), PurchaseType.Store, product.getTitle(),
                product.getImage(), order.getPrice(), order.getPrice(), order.getPrice(), "", 0, 0, "", null, "", null,
                false, null, null, "", "", 0, "", "", "", "", "", "", "");
        new PaymentHandler(this, playBillingManager).showPaymentDialog(PaymentsBinding.inflate(getLayoutInflater()),
                model, null, null, null, order);
    }

    @Override
    public void playBillingMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playBillingPaymentStatus(boolean isSuccess, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
