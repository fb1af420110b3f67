/*
 * Shows one full-size onboarding image whose drawable resource id arrives as the "param3" int
 * argument. onCreate reads that id only when arguments exist; otherwise imageResource stays 0.
 * onCreateView inflates the layout, looks up the image view, and either throws a
 * NullPointerException naming the missing id or wraps the views in ImageBinding and sets the
 * drawable as the view's background.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import binding.ImageBinding;
import com.tornevo.core.R;
import org.jetbrains.annotations.NotNull;

public final class OnBoardingFragment extends CustomFragment {
   private static final String ARG_PARAM3 = "param3";
   /**
    * Stays 0 when no arguments were given; setBackgroundResource(0) then shows no background.
    */
   private int imageResource;
   @Nullable
   private ImageBinding binding;
   @Nullable
   private ImageView image;
   public static final CouponAdapter Companion = new CouponAdapter();

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         this.imageResource = this.requireArguments().getInt(ARG_PARAM3);
      }

   }

   @Nullable
   @Override
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_intro_image, container, false);
      ImageView onboardingImage = ViewBindings.findChildViewById(view, R.id.onboarding_image);
      // Throws at inflation time when the layout lacks the image view, and the message includes
      // the missing view's resource name.
      if (onboardingImage == null) {
         String resourceName = view.getResources().getResourceName(R.id.onboarding_image);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         this.binding = new ImageBinding((RelativeLayout)view, onboardingImage);
         onboardingImage.setBackgroundResource(this.imageResource);
         return this.binding.getRoot();
      }
   }
}
