/*
 * Shows a course's list of chat and web links and opens a tapped link in the matching app.
 * onCreateView inflates the layout and builds ImageListBinding by hand. onViewCreated creates the
 * fragment-scoped TelegramViewModel and reads the course id and folder flag from the arguments.
 * The lifecycle runs onResume after onViewCreated, so getTelegram always fetches with those
 * values, and it runs again each time the fragment resumes. The view model answers through
 * setTelegramList or setNoDataLayout, which swap the recycler with the footer. Taps on items come
 * back to onClick.
 */
package com.tornevo.core.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.TelegramClickListener;
import com.tornevo.core.adapter.TelegramAdapter;
import com.tornevo.core.model.TelegramModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TelegramViewModel;

import java.util.List;

import app.binding.ImageListBinding;
import listeners.TelegramListView;

public class TelegramFragment extends CustomFragment implements TelegramListView, TelegramClickListener {
    private ImageListBinding binding;
    private TelegramViewModel telegramViewModel;
    private String courseId;
    private boolean isFolderCourse;

    public TelegramFragment() { }

    /**
     * Depends on telegramViewModel having been set in onViewCreated; the second argument is "10"
     * for folder courses and "1" otherwise.
     */
    public void getTelegram() { this.telegramViewModel.fetch(this, this.courseId, this.isFolderCourse ? "10" : "1"); }

    @Override
    public void onClick(TelegramModel model) {
        if (!AppUtils.isEmpty(model.getLink())) {
            if (model.getLink().contains("wa.me") || model.getLink().contains("whatsapp.com"))
                AppUtils.openWhatsAppLink(context, model.getLink());
            else if (model.getLink().contains("t.me"))
                AppUtils.openTelegramLink(context, model.getLink());
            else {
                try {
                    // If no installed app can handle the URI, startActivity throws
                    // ActivityNotFoundException, which is turned into a toast instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, "Empty link", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the fragment framework attaches the
        // returned root itself.
        View view = layoutInflater.inflate(R.layout.image_list_layout, null, false);
        // Look up each required child; i tracks the id reported if one is missing.
        int i = R.id.empty_image;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.empty_image);
        if (imageView != null) {
            // Each step moves i to the next id before looking it up. If empty_text is missing, i
            // still holds R.id.empty_text when the exception is thrown, so the message names that
            // view.
            i = R.id.empty_text;
            TextView textView2= ViewBindings.findChildViewById(view, R.id.empty_text);
            if (textView2 != null) {
                i = R.id.noItemLayout;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.noItemLayout);
                if (linearLayout != null) {
                    i = R.id.rv;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rv);
                    if (recyclerView != null) {
                        i = R.id.txt_message;
                        // txt_message must be present, but it is not stored in the binding.
                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.txt_message);
                        if (textView3 != null) {
                            // The layout root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            RelativeLayout container = (RelativeLayout) view;
                            this.binding = new ImageListBinding(imageView, linearLayout, container, recyclerView);
                            return container;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onResume() {
        super.onResume();
        getTelegram();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        telegramViewModel = new ViewModelProvider(this).get(TelegramViewModel.class);
        try {
            // If there are no arguments, getArguments returns null and the call throws; the catch
            // then falls back to the same defaults a missing key would give, "-1" and false.
            courseId = getArguments().getString("courseid", "-1");
            isFolderCourse = getArguments().getBoolean("isFolderCourse");
        } catch (Exception e) {
            courseId = "-1";
            isFolderCourse = false;
        }
    }

    @Override
    public void setNoDataLayout() {
        // The footer serves as the no-data view here, while the recycler is hidden.
        binding.recyclerView.setVisibility(View.GONE);
        binding.footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTelegramList(List<TelegramModel> list) {
        binding.footer.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are set on every result, with this fragment as the
        // click listener.
        TelegramAdapter adapter = new TelegramAdapter(getContext(), list, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }
}
