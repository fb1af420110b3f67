/*
 * Shows a list of link entries for the selected test series and opens a tapped entry's link in
 * WhatsApp, Telegram or any app that can view it. onViewCreated creates both view models and asks
 * TestSeriesViewModel for the selected series. That series arrives through
 * setView(TestSeriesModel), which calls TelegramViewModel.fetch with this fragment as the
 * TelegramListView target, so setTelegramList or setNoDataLayout can then fill or empty the
 * screen. The binding built in onCreateView is shared by those two methods and must exist before
 * either runs. Most TestAttemptView methods here have empty bodies.
 */
package com.tornevo.core.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.tornevo.core.adapter.TelegramAdapter;
import com.tornevo.core.adapter.TelegramClickListener;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TelegramModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveAttemptModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.viewmodel.TelegramViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import java.util.List;

import app.binding.ThumbListBinding;

import kotlin.NotImplementedError;

import kotlin.jvm.internal.Intrinsics;

import listeners.TelegramListView;
import listeners.TestAttemptView;

import text.StringSearchUtils;

public final class TelegramTestTitleFragment extends CustomFragment implements TelegramListView, TelegramClickListener, TestAttemptView {
    private TelegramViewModel telegramViewModel;
    private TestSeriesViewModel testSeriesViewModel;
    /**
     * Null until onCreateView finishes; setNoDataLayout and setTelegramList throw an
     * uninitialized-property exception if they run before that.
     */
    private ThumbListBinding binding;
    /**
     * Replaced by a new adapter every time setTelegramList receives a list.
     */
    private TelegramAdapter telegramAdapter;

    /**
     * Static entry point that forwards a model to onClick after the model passes a null check.
     */
    public static void dispatchTelegramClick(TelegramTestTitleFragment fragment, TelegramModel model) {
        onTelegramSelected(fragment, model);
    }

    private static final void onTelegramSelected(final TelegramTestTitleFragment fragment, final TelegramModel model) {
        // Fails fast with an exception naming "model" when a null model is passed, before onClick
        // is reached.
        Intrinsics.checkNotNullParameter(model, "model");
        fragment.onClick(model);
    }

    @Override
    public TestPaperModel getTestPaperPresent(TestTitleModel model) {
        throw new NotImplementedError();
    }

    @Override
    public TestSubjectiveAttemptModel getTestSubjectivePresent(TestSubjectiveModel model) {
        throw new NotImplementedError();
    }

    public void insertLead(String status) {
    }

    @Override
    public boolean isTestPaperPresent(TestTitleModel testTitleModel) {
        return false;
    }

    @Override
    public boolean isTestSubjectivePresent(TestSubjectiveModel model) {
        return false;
    }

    @Override
    public void onClick(TelegramModel telegramModel) {
        Intrinsics.checkNotNullParameter(telegramModel, "model");
        if (!com.tornevo.core.utils.AppUtils.isEmptyText(telegramModel.getLink())) {
            String link = telegramModel.getLink();
            Intrinsics.checkNotNullExpressionValue(link, "getLink(...)");
            if (!StringSearchUtils.contains(link, "wa.me", false)) {
                String link2 = telegramModel.getLink();
                Intrinsics.checkNotNullExpressionValue(link2, "getLink(...)");
                if (!StringSearchUtils.contains(link2, "whatsapp.com", false)) {
                    String link3 = telegramModel.getLink();
                    Intrinsics.checkNotNullExpressionValue(link3, "getLink(...)");
                    // Reached only when neither WhatsApp substring matched.
                    if (StringSearchUtils.contains(link3, "t.me", false)) {
                        String linkUrl = telegramModel.getLink();
                        com.tornevo.core.utils.AppUtils.openTelegram(this.context, linkUrl);
                        return;
                    } else {
                        // ACTION_VIEW throws ActivityNotFoundException when no installed app
                        // handles the URI; catching it shows a toast instead of ending the app.
                        try {
                            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(telegramModel.getLink())));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this.context, "No app found to open this link", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
            }
            // Reached when either WhatsApp test matched, because both nested branches above return
            // before this line.
            com.tornevo.core.utils.AppUtils.openWhatsApp(this.context, telegramModel.getLink());
            return;
        }
        // Shown when AppUtils.isEmptyText judges the link empty, so no intent is attempted.
        Toast.makeText(this.context, "Empty link", Toast.LENGTH_SHORT).show();
    }

    public void reattemptTest(TestTitleModel model) {
    }

    @Override
    public void setLayoutForNoConnection() {
    }

    @Override
    public void setNoDataLayout() {
        // Hides the list and shows the footer, the reverse of setTelegramList. Without a binding
        // it throws instead of returning quietly.
        ThumbListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recyclerView.setVisibility(View.GONE);
        binding.footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectTestTitle(TestTitleModel model) {
    }

    @Override
    public void setTestMode(int mode) {
    }

    @Override
    public void setTelegramList(List<TelegramModel> telegramModelList) {
        Intrinsics.checkNotNullParameter(telegramModelList, "telegramModelList");
        ThumbListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Footer is hidden and the list shown so that a list arriving after setNoDataLayout
        // replaces the empty-state view.
        binding.footer.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        Context context = this.getContext();
        QuestionNumberListener listener = new QuestionNumberListener(this, 2);
        // A fresh adapter is built on each call, so the list shown is always the last one received
        // and never a merge of earlier ones.
        telegramAdapter = new TelegramAdapter(context, telegramModelList, listener);
        this.getContext();
        // Vertical and not reversed, so entries appear top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        TelegramAdapter adapter = telegramAdapter;
        // Always true here, since the adapter was assigned just above; the else branch only keeps
        // the uninitialized-property check.
        if (adapter != null) {
            binding.recyclerView.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("telegramAdapter");
            throw null;
        }
    }

    @Override
    public void setTestTitle(List<TestTitleModel> testTitleModelList, List<TestPdfModel> testPdfModelList, List<TestSubjectiveModel> testSubjectiveModelList) {
    }

    @Override
    public void setTestTitleForLive(List<TestTitleModel> testTitleModelList) {
    }

    @Override
    public void setView(QuizTestSeriesDataModel quizTestSeriesDataModel) {
    }

    @Override
    public void setView(TestSeriesModel testSeriesModel) {
        Intrinsics.checkNotNullParameter(testSeriesModel, "testSeriesModel");
        TelegramViewModel viewModel = this.telegramViewModel;
        if (viewModel != null) {
            // Requests the entries for the selected series by its id, passing this fragment so the
            // result can come back through the TelegramListView methods.
            viewModel.fetch(this, testSeriesModel.getId(), "3");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("telegramViewModel");
            throw null;
        }
    }

    @Override
    public void testAttemptCountFailure(TestTitleModel testTitle) {
    }

    @Override
    public void isAdmitCardAvailable(boolean available, String message) {
    }

    @Override
    public void moveToTestSubjective(TestSubjectiveModel model) {
    }

    @Override
    public void moveToTestSubjectiveNewUi(TestSubjectiveModel model, String language) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and not attached; the root is later cast to RelativeLayout and
        // returned as the fragment's view.
        View view = inflater.inflate(R.layout.fragment_telegram_test_title, null, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // names that view. For example, if photoListTitleView is absent, id is
        // R.id.photoListTitleView when the throw runs.
        int id = R.id.photoListImageView;
        ImageView image = ViewBindings.findChildViewById(view, R.id.photoListImageView);
        if (image != null) {
            id = R.id.relativeLayout;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, R.id.relativeLayout);
            if (linearLayout1 != null) {
                id = R.id.photoListTitleView;
                TextView text = ViewBindings.findChildViewById(view, R.id.photoListTitleView);
                if (text != null) {
                    id = R.id.recent_classes_recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recent_classes_recycler_view);
                    if (recyclerView != null) {
                        RelativeLayout relativeLayout = (RelativeLayout)view;
                        // Built only when all four child views were found; any null lookup falls
                        // through to the exception below.
                        this.binding = new ThumbListBinding(image, linearLayout1, relativeLayout, recyclerView);
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                        return relativeLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void getTestAttemptsCount(TestTitleModel tast, boolean isClick) {
    }

    @Override
    public void testAttemptCountSuccess(TestTitleModel testTitle, boolean isClick) {
    }

    @Override
    public void loadingData(boolean isLoading) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Both view models are scoped to this fragment through ViewModelProvider(this).
        telegramViewModel = new ViewModelProvider(this).get(TelegramViewModel.class);
        // telegramViewModel is assigned before the selected series is requested, because
        // setView(TestSeriesModel) throws if it is still null when the series is delivered.
        this.testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            testSeriesViewModel.getSelectedTestSeries(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
            throw null;
        }
    }
}
