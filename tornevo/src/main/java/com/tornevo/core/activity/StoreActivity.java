package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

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

/** The store: its products, or those of the extras' category and sub-category when given. */
public class StoreActivity extends CustomAppCompatActivity implements BillingView {
    private PlayBillingManager playBillingManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        // The product screens replace the contents of fragment_container.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (bundle == null) {
            StoreFragment fragment = new StoreFragment();
            // Without extras the store gets no arguments and shows all products.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        }
    }

    /** The pay sheet of a checked-out product; it is bought through Play Billing only. */
    public void showBottomPaymentDialog(StoreOrderModel order, int productId, ProductDataItem product) {
        if (playBillingManager == null) {
            playBillingManager = new PlayBillingManager(this, this);
        }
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
