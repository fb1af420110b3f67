/*
 * Shows a dialog that promotes upgrading, filled from a JSON string read from the injected
 * repository. onCreate injects dependencies, onCreateView inflates and binds the views, and
 * onStart parses the JSON with Gson. onStart then replaces the image, title, description and both
 * button texts only where the model has a non-empty value, so the layout's defaults stay
 * otherwise. The contact button opens the deeplink stored in onStart, or dismisses when none was
 * stored. The cancel text always dismisses. onDestroy releases the bindings.
 */
package co.valmera.app.ui.tutor.upgradepro;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.login_signup_otp.UpgradeToProModel;
import co.valmera.app.utils.ImageUtils;

import com.google.gson.Gson;

import javax.inject.Inject;

import androidx.core.content.ContextCompat;
import f5.ActivityComponent;
import f5.DaggerActivityComponent;
import g5.ActivityModule;
import lg.DeeplinkNavigator;
import repository.ApiRepository;

public class UpgradeProTutorFragment extends DialogFragment {

    public static final String TAG = UpgradeProTutorFragment.class.getSimpleName();

    public Unbinder unbinder;
    /**
     * Set in onStart only when the model has a cta, so it stays null otherwise and the contact
     * button then just dismisses.
     */
    public DeeplinkModel ctaDeeplink;
    @BindView(R.id.ll_pro)
    public LinearLayout ll_pro;
    @BindView(R.id.ll_container_pro)
    public LinearLayout ll_container_pro;
    @BindView(R.id.backView)
    public ImageView backView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.desc)
    public TextView desc;
    @BindView(R.id.b_contact_sales)
    public Button b_contact_sales;
    @BindView(R.id.tv_do_later)
    public TextView tv_do_later;
    /**
     * Null until injectDependencies runs in onCreate; onStart reads it, so that call order
     * matters.
     */
    @Inject
    public ApiRepository dataManager;

    public void injectDependencies() {
        ActivityComponent activityComponent = getActivityComponent();
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tutor_upgrade_pro, container);
        // A transparent window background lets only the inflated layout's own drawing show instead
        // of the default dialog frame.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must follow inflation so the view fields exist; the returned unbinder is kept
        // for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView assigned the unbinder.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            int[] height = new int[1];
            // Posting defers the lambda until after the view is laid out, so getHeight returns the
            // measured size instead of 0; the one-element array lets the lambda write a value from
            // a captured final reference.
            ll_container_pro.post(() -> {
                height[0] = ll_container_pro.getHeight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        String jsonUpgradePro = dataManager.getUpgradeToProJson();
        // Both a null result and the literal text "null" skip the whole block, leaving every view
        // with its layout default.
        if (jsonUpgradePro != null && !jsonUpgradePro.contentEquals("null")) {
            UpgradeToProModel upgradeToProModel = new Gson().fromJson(jsonUpgradePro, UpgradeToProModel.class);
            // Each value is applied only when non-empty; for example, JSON with just a title
            // changes the title and keeps the layout's image and description.
            if (!TextUtils.isEmpty(upgradeToProModel.getImageUrl())) {
                // The tutor_premium drawable is passed as the fallback image for the URL load.
                ImageUtils.loadImage(backView, upgradeToProModel.getImageUrl(), ContextCompat.getDrawable(requireContext(), R.drawable.tutor_premium));
            }
            if (!TextUtils.isEmpty(upgradeToProModel.getTitle())) {
                title.setText(upgradeToProModel.getTitle());
            }
            if (!TextUtils.isEmpty(upgradeToProModel.getDescription())) {
                desc.setText(upgradeToProModel.getDescription());
            }
            if (upgradeToProModel.getCta() != null) {
                if (!TextUtils.isEmpty(upgradeToProModel.getCta().getTitle())) {
                    b_contact_sales.setText(upgradeToProModel.getCta().getTitle());
                }
                if (!TextUtils.isEmpty(upgradeToProModel.getCta().getCancel())) {
                    tv_do_later.setText(upgradeToProModel.getCta().getCancel());
                }
                // Copied even when null, so a cta without a deeplink still leaves the contact
                // button dismissing.
                ctaDeeplink = upgradeToProModel.getCta().getDeepLink();
            }

        }
    }

    @OnClick(R.id.b_contact_sales)
    public void onContactSales() {
        openDeeplink(ctaDeeplink);
    }

    @OnClick(R.id.tv_do_later)
    public void onDoLaterClicked() {
        this.dismiss();
    }

    /**
     * With a deeplink, navigation is handed to DeeplinkNavigator and the dialog is not dismissed
     * here; without one, the dialog just closes.
     */
    public final void openDeeplink(DeeplinkModel deeplinkModel) {
        if (deeplinkModel != null) {
            DeeplinkNavigator.handle(requireContext(), deeplinkModel, null);
        } else dismiss();
    }

    /**
     * Combines an activity module built from the host activity with the application's component;
     * the cast requires the Application to be a ValmeraApplication.
     */
    public ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(requireActivity()))
                .applicationComponent(((ValmeraApplication) requireActivity().getApplication()).getComponent())
                .build();
    }
}
