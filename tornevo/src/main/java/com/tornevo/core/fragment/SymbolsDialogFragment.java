/*
 * Shows the bundled symbols image in a zoomable PhotoView inside a title-less dialog 90% of the
 * screen wide, with an icon that closes it.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.tornevo.core.R;

public class SymbolsDialogFragment extends DialogFragment {
    
    private static final String ARG_IMAGE_URL = "image_url";
    
    public static SymbolsDialogFragment newInstance() { return new SymbolsDialogFragment(); } // Return a new instance of the fragment
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.symbols_dialog_theme); // Set a custom theme
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_symbols, container, false); // Inflate the layout for this fragment
    }
    
    @Override
    public void onStart() {
        super.onStart();
        if (this.getDialog() != null && this.getDialog().getWindow() != null) { // Adjust dialog dimensions if needed
            // The result is truncated to whole pixels, so a 1080-pixel-wide screen gives 972.
            int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.9); // 90% of screen width
            // Only the width is fixed; the height follows the content.
            this.getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent); // Set transparent background
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        PhotoView photoView = view.findViewById(R.id.symbols_photo_view); // Initialize views
        ImageView closeIcon = view.findViewById(R.id.imageView);
        
        // The drawable id is boxed to Integer so Glide treats it as a resource to load; the same
        // drawable serves as the placeholder so the view is not blank while loading.
        Glide.with(this.requireContext()).load(Integer.valueOf(R.drawable.symbols_image)).placeholder(R.drawable.symbols_image).into(photoView); // Load the image using Glide
        
        closeIcon.setOnClickListener(v -> this.dismiss()); // Set close icon click listener
    }
}
