/*
 * Shows the PDF downloads held under the "PDF_DOWNLOAD_LIST" key of NewDownloadViewModel and
 * drives them through the shared Fetch instance taken from Appx.fetch. A new download comes from
 * the view model's latest PDF model: it is added to the saved list and enqueued into Fetch under
 * GROUP_PDF_ID. On resume the fragment reloads that Fetch group into the adapter and registers its
 * Fetch listener, then removes the listener on pause. The adapter calls back for pause, resume,
 * retry, remove and encryption. The binding, view model and fetch fields are set in onCreateView
 * and onViewCreated, so every other method must run after those two.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.DownloadFileAdapter;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.EncryptionHelper;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import com.bumptech.glide.ViewFinder;

import callbacks.MessageTimeFormatter;
import app.config.AppConfig;
import databinding.NewDownloadFragmentBinding;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2.database.DownloadInfo;
import listeners.DownloadActionsView;
import listeners.DownloadSearchView;
import logging.ErrorLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewDownloadPdfFragment extends CustomFragment implements DownloadActionsView, DownloadSearchView {

    /**
     * Passed as the remaining time in callUpdate when the adapter should show no estimate.
     */
    private static final long UNKNOWN_REMAINING_TIME = -1;

    /**
     * Zero bytes per second stands for an unknown speed; callUpdate passes a literal 0 for the
     * same purpose.
     */
    private static final long UNKNOWN_DOWNLOADED_BYTES_PER_SECOND = 0;

    /**
     * Fetch group id given to every request enqueued here and used in onResume to read the same
     * downloads back.
     */
    private static final int GROUP_PDF_ID = 1590154417;

    // Adapters
    private DownloadFileAdapter fileAdapter;

    /** Fetch library instance */
    private Fetch fetch;
    /**
     * Assigned in onCreateView, so it stays null until the view has been inflated.
     */
    private NewDownloadFragmentBinding binding;
    /**
     * Created in onViewCreated; encryptFile reads its encryption flag.
     */
    private LoginManager loginManager;

    /**
     * Scoped to this fragment through ViewModelProvider in onViewCreated; it holds the saved list
     * and the pending latest PDF model.
     */
    private NewDownloadViewModel newDownloadViewModel;

    // context
    private Activity mainActivity;

    // this
    private NewDownloadPdfFragment newDownloadPdfFragment;

    // variables
    private String searchTerm = "";
    /**
     * Defaults to empty when the no-argument constructor is used.
     */
    private String courseid = "";

    public NewDownloadPdfFragment(String courseid) {
        this.courseid = courseid;
    }

    /**
     * Registered with Fetch in onResume and removed in onPause, so the fragment only gets download
     * events while it is in the foreground.
     */
    private final FetchListener fetchPdfListener = new FetchEventListener(this, 1);
    /**
     * Request code checked in onRequestPermissionsResult to match the storage request sent by
     * checkStoragePermissions.
     */
    private static final int STORAGE_PERMISSION_CODE = 200;

    public NewDownloadPdfFragment() {
    }

    /** Check necessary storage permissions */
    private void checkStoragePermissions() {
        // Both write and read storage must already be granted before downloads are enqueued
        // without asking.
        if (PermissionChecker.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            enqueueDownloads();
            return;
        }
        // When Android says a rationale should be shown, only a toast appears and no permission
        // request is sent, so nothing gets enqueued on that path.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.permission_request),
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            ActivityCompat.requestPermissions(
                    requireActivity(),
                    new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * Takes the pending PDF model once. It skips it if its URL is already saved, otherwise it
     * saves it and enqueues it, and in both cases it clears the pending model.
     */
    private void enqueueDownloads() {
        final int groupId = GROUP_PDF_ID;

        NewDownloadModel newDownloadModel = this.newDownloadViewModel.getLatestPdfDownloadModel();
        // A null model means nothing is pending, for example when onViewCreated calls this with no
        // new download.
        if (newDownloadModel == null) {
            return;
        }

        newDownloadModel.toString();
        ErrorLogger.log();
        ErrorLogger.log();
        // Duplicates are detected by download link within the PDF list only, so the same URL can
        // be queued only once here.
        if (this.newDownloadViewModel.isDownloadAlreadyPresentUsingURL(
                newDownloadModel.getDownloadLink(), "PDF_DOWNLOAD_LIST")) {
            Toast.makeText(
                    this.mainActivity,
                    this.mainActivity.getResources().getString(R.string.alread_in_download_list),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // add to list
            this.newDownloadViewModel.addToDownloadList(
                    newDownloadModel, "PDF_DOWNLOAD_LIST");
            // Runs after the model is added, so the list is no longer empty and the recycler view
            // becomes visible.
            setLayout();

            // Fetch saves the file at the model's saved path; onDownloadListLoaded and
            // onRemoveDownload later use that same path through DownloadInfo.file.
            final Request request =
                    new Request(newDownloadModel.getDownloadLink(), newDownloadModel.getSavedPath());
            request.groupId = groupId;
            // Each PDF request carries a Referer header whose value comes from AppConfig.
            request.headers.put("Referer", AppConfig.getRefererUrl());
            ((FetchImpl) this.fetch).enqueue(
                    request,
                    new MessageTimeFormatter(22),
                    new MessageTimeFormatter(23));
        }
        // Cleared even when the URL was a duplicate, so a later onViewCreated or permission result
        // does not process the same model again.
        this.newDownloadViewModel.setLatestPdfDownloadModel(null);
    }

    private static void ignoreRequestEnqueued(Request request) {
        // Empty
    }

    private static void logDownload(Error error) {
        error.toString();
        ErrorLogger.log();
    }

    /**
     * Receives the downloads of GROUP_PDF_ID and fills the adapter, pruning entries whose files no
     * longer exist on disk.
     */
    private void onDownloadListLoaded(List list) {
        // Copied so the sort does not reorder the list Fetch handed over.
        ArrayList<Download> downloadsCopy = new ArrayList<Download>(list);
        // apply comparator
        Collections.sort(
                downloadsCopy,
                Comparator.comparingLong(new DownloadTimeExtractor()));
        for (Download download :
                downloadsCopy) {
            download.toString();
            ErrorLogger.log();
            // The cast assumes every Download from this Fetch instance is a DownloadInfo.
            DownloadInfo downloadInfo = (DownloadInfo) download;
            // Entries whose file is gone are dropped from Fetch and from the saved list
            if (!new File(downloadInfo.file).exists()) {
                ((FetchImpl) fetch).remove(downloadInfo.id);
                newDownloadViewModel.deleteFileFromDownloadList(
                        downloadInfo.url, "PDF_DOWNLOAD_LIST");
                continue;
            }
            fileAdapter.addDownload(download);
        }
    }

    /**
     * Does nothing when no filter is active. Otherwise it resets the filter to empty and hides the
     * keyboard using the clicked view's window token.
     */
    private void onSearchClear(final View view, View view1) {
        if (!this.searchTerm.isEmpty()) {
            setSearchTerm("");
            ((InputMethodManager) this.mainActivity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Applies the typed text as a filter only on the keyboard's search action. It returns true to
     * consume that action, while any other action returns false and gets the default handling.
     */
    private boolean onSearchSubmit(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.searchTerm = view.getText().toString();
            this.fileAdapter.filter(this.searchTerm);
            return true;
        }
        return false;
    }

    /**
     * The network type is set globally on the Fetch instance, so it affects every download it
     * manages, not just this fragment's group.
     */
    private void onNetworkTypeToggled(CompoundButton button, boolean wifiOnly) {
        if (wifiOnly) {
            ((FetchImpl) this.fetch).setGlobalNetworkType(NetworkType.WIFI_ONLY);
        } else {
            ((FetchImpl) this.fetch).setGlobalNetworkType(NetworkType.ALL);
        }
    }

    /**
     * Needs binding and mainActivity to be set already, so it runs from onViewCreated and not
     * earlier.
     */
    private void setUpViews() {
        ActivityUtils.setupRecyclerView(this.binding.recyclerView);
        this.binding.allCourseChoice.setOnCheckedChangeListener(
                new FragmentCheckedChangeListener(this, 0));
        // The checked and disabled course lists come from dashboardViewModel, which CustomFragment
        // provides, not this class.
        this.fileAdapter =
                new DownloadFileAdapter(
                        this.mainActivity,
                        this,
                        this.newDownloadPdfFragment,
                        this.dashboardViewModel.getUnCheckedDisabledIds().getNormal_courses(),
                        this.dashboardViewModel.getUnCheckedDisabledIds().getFolder_wise_courses());
        this.binding.recyclerView.setAdapter(this.fileAdapter);
    }

    /**
     * Refreshes an adapter row only for downloads whose URL is in the PDF list. It passes -1
     * remaining time and 0 speed, so the row shows no estimate.
     */
    public void callUpdate(Download download) {
        if (getNewDownloadModel(((DownloadInfo) download).url) != null) {
            download.toString();
            ErrorLogger.log();
            this.fileAdapter.update(download, UNKNOWN_REMAINING_TIME, 0);
        }
    }

    /**
     * Returns early when encryption is turned off in LoginManager or the URL has no saved model.
     */
    @Override
    public void encryptFile(Download download) {
        ErrorLogger.log();
        NewDownloadModel newDownloadModel =
                this.newDownloadViewModel.getNewDownloadModelByUrl(
                        ((DownloadInfo) download).url, "PDF_DOWNLOAD_LIST");
        if (this.loginManager.isEncryptionDisabled() || newDownloadModel == null) {
            return;
        }
        EncryptionHelper encryptionHelper = EncryptionHelper.getInstance();

        // The file is encrypted in place only when the model's encryption field is "0". An
        // exception is printed and swallowed, so execution continues.
        if ("0".equals(newDownloadModel.getEncryption())) {
            try {
                encryptionHelper.encryptFile(((DownloadInfo) download).file, "abcdefg");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The URL is marked encrypted in the saved list whether or not the branch above ran or
        // succeeded.
        this.newDownloadViewModel.setEncryptFile(
                ((DownloadInfo) download).url, "PDF_DOWNLOAD_LIST");
        ErrorLogger.log();
    }

    /**
     * Looks up the saved model by URL in the PDF list and returns null when none matches;
     * callUpdate and onRemoveDownload use that null to ignore unrelated downloads.
     */
    @Override
    public NewDownloadModel getNewDownloadModel(String url) {
        return this.newDownloadViewModel.getNewDownloadModelByUrl(
                url, "PDF_DOWNLOAD_LIST");
    }

    /**
     * Logs each saved PDF model; it changes no state.
     */
    public void logDownloadList() {
        List<NewDownloadModel> list =
                this.newDownloadViewModel.getNewDownloadModelList(
                        "PDF_DOWNLOAD_LIST");
        for (NewDownloadModel newDownloadModel : list) {
            newDownloadModel.toString();
            ErrorLogger.log();
        }
    }

    /**
     * Inflates the layout and binds its views by hand, checking each required id in turn.
     */
    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent and not attached; the fragment framework attaches the returned
        // root.
        View inflate = layoutInflater.inflate(R.layout.download_fragment, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // The variable i always holds the id being looked up, so the exception below names the
        // first missing view. For example, if recycler_view is absent, i is R.id.recycler_view
        // when the chain falls through.
        int i = R.id.all_course_choice;
        SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findChildViewById(R.id.all_course_choice, inflate);
        if (switchCompat != null) {
            i = R.id.clear_search;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.clear_search, inflate);
            if (imageView != null) {
                i = R.id.name;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.name, inflate);
                if (textView != null) {
                    i = R.id.no_download;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.no_download, inflate);
                    if (linearLayout != null) {
                        i = R.id.recycler_view;
                        RecyclerView recyclerView =
                                (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, inflate);
                        if (recyclerView != null) {
                            // The scrollView and textView ids must be present, but they are not
                            // stored in the binding.
                            i = R.id.scrollView;
                            ScrollView scrollView =
                                    (ScrollView) ViewFinder.findChildViewById(R.id.scrollView, inflate);
                            if (scrollView != null) {
                                i = R.id.searchFrame;
                                FrameLayout frameLayout =
                                        (FrameLayout) ViewFinder.findChildViewById(R.id.searchFrame, inflate);
                                if (frameLayout != null) {
                                    i = R.id.searchIcon;
                                    ImageView imageView2 =
                                            (ImageView) ViewFinder.findChildViewById(R.id.searchIcon, inflate);
                                    if (imageView2 != null) {
                                        i = R.id.searchView;
                                        EditText editText = (EditText) ViewFinder.findChildViewById(R.id.searchView, inflate);
                                        if (editText != null) {
                                            i = R.id.textView;
                                            TextView textView2 =
                                                    (TextView) ViewFinder.findChildViewById(R.id.textView, inflate);
                                            if (textView2 != null) {
                                                this.binding =
                                                        new NewDownloadFragmentBinding(
                                                                constraintLayout,
                                                                switchCompat,
                                                                imageView,
                                                                textView,
                                                                linearLayout,
                                                                recyclerView,
                                                                frameLayout,
                                                                imageView2,
                                                                editText);
                                                return constraintLayout;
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
        // Reached only when one lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removing the listener here pairs with the addListener in onResume, so returning to the
     * fragment never registers it twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((FetchImpl) this.fetch).removeListener(this.fetchPdfListener);
    }

    @Override
    public void onPauseDownload(int id) {
        ErrorLogger.log();
        ((FetchImpl) this.fetch).pause(id);
    }

    /**
     * Removes only downloads the PDF list knows about. It cancels the download in Fetch, deletes
     * the file if present and drops the saved entry.
     */
    @Override
    public void onRemoveDownload(Download download) {
        if (getNewDownloadModel(((DownloadInfo) download).url) != null) {
            download.toString();
            ErrorLogger.log();
            ((FetchImpl) this.fetch).remove(((DownloadInfo) download).id);
            File file = new File(((DownloadInfo) download).file);
            if (file.exists()) {
                file.delete();
            }
            this.newDownloadViewModel.deleteFileFromDownloadList(((DownloadInfo) download).url, "PDF_DOWNLOAD_LIST");
        }
        // Runs even for unknown downloads, so the empty-state view always matches the saved list.
        setLayout();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
        // checkStoragePermissions uses. For example, code 200 with results [GRANTED, DENIED] still
        // enqueues, while an empty results array shows the cancelled toast.
        if (requestCode != STORAGE_PERMISSION_CODE
                || grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ErrorLogger.log();
            Toast.makeText(
                            this.mainActivity,
                            this.mainActivity.getResources().getString(R.string.permission_cancled),
                            Toast.LENGTH_SHORT)
                    .show();
        } else {
            enqueueDownloads();
        }
    }

    /**
     * Reloads the PDF group from Fetch before adding the listener; FragmentRefreshListener
     * receives the result asynchronously.
     */
    @Override
    public void onResume() {
        super.onResume();
        ErrorLogger.log();
        ((FetchImpl) this.fetch)
                .getDownloadsInGroup(GROUP_PDF_ID, new FragmentRefreshListener(this, 15));
        ((FetchImpl) this.fetch).addListener(this.fetchPdfListener);
        setLayout();
    }

    @Override
    public void onResumeDownload(int id) {
        ErrorLogger.log();
        ((FetchImpl) this.fetch).resume(id);
    }

    @Override
    public void onRetryDownload(int id) {
        ErrorLogger.log();
        ((FetchImpl) this.fetch).retry(id);
    }

    /**
     * Order matters here: mainActivity, loginManager, the view model and fetch must be assigned
     * before setUpViews and enqueueDownloads read them.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mainActivity = requireActivity();
        this.loginManager = new LoginManager(requireContext());
        this.newDownloadPdfFragment = this;
        this.newDownloadViewModel =
                new ViewModelProvider(this).get(NewDownloadViewModel.class);
        this.fetch = Appx.fetch;
        setUpViews();
        // Enqueues any pending model directly and does not go through checkStoragePermissions.
        enqueueDownloads();
        ErrorLogger.log();
        ErrorLogger.log();
        this.binding.searchFrame.setOnClickListener(new DelegatingClickListener(6, this, view));
        this.binding.searchView.addTextChangedListener(
                new FormLogger(this, 3));
        this.binding.searchView.setOnEditorActionListener(
                new EditorActionListener(this, 3));
    }

    @Override
    public void setCourseIdChecked(boolean isChecked, String courseId) {
        this.dashboardViewModel.setCheckedIds(isChecked, courseId);
    }

    /**
     * Visibility depends on the saved PDF list, not on the adapter's filtered rows; an empty list
     * shows the "no PDFs" message.
     */
    public void setLayout() {
        if (this.newDownloadViewModel
                .getNewDownloadModelList("PDF_DOWNLOAD_LIST")
                .size()
                > 0) {
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.noDownload.setVisibility(View.GONE);
            return;
        }
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.noDownload.setVisibility(View.VISIBLE);
        this.binding.name.setText(this.mainActivity.getResources().getText(R.string.no_pdfs_to_download));
    }

    /**
     * Called with the filtered row count, so a search with no match shows the "not found" message
     * instead of the empty-list one.
     */
    @Override
    public void setNoDownloadSearchLayout(int listSize) {
        if (listSize > 0) {
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.noDownload.setVisibility(View.GONE);
        } else {
            this.binding.recyclerView.setVisibility(View.GONE);
            this.binding.noDownload.setVisibility(View.VISIBLE);
            this.binding.name.setText(this.mainActivity.getResources().getText(R.string.no_download_found));
        }
    }

    /**
     * Storing the term and re-filtering together keeps the adapter in line with searchTerm, which
     * onSearchClear checks.
     */
    @Override
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        this.fileAdapter.filter(searchTerm);
    }

    /**
     * Static bridges that give code outside this class, such as the listener classes built with
     * this fragment, access to its private fields and handlers.
     */
    public static String getSearchTerm(NewDownloadPdfFragment fragment) {
        return fragment.searchTerm;
    }

    /**
     * Unlike setSearchTerm, this only stores the term and does not re-filter the adapter.
     */
    public static void setSearchTerm2(NewDownloadPdfFragment fragment, String searchTerm) {
        fragment.searchTerm = searchTerm;
    }

    public static void onNetworkTypeChecked(NewDownloadPdfFragment fragment, CompoundButton button, boolean wifiOnly) {
        fragment.onNetworkTypeToggled(button, wifiOnly);
    }

    public static void logDownload2(Error error) {
        logDownload(error);
    }

    public static boolean onSearchEditorAction(NewDownloadPdfFragment fragment, TextView textView, int i, KeyEvent keyEvent) {
        return fragment.onSearchSubmit(textView, i, keyEvent);
    }

    public static void onSearchClearClick(NewDownloadPdfFragment fragment, View view, View view2) {
        fragment.onSearchClear(view, view2);
    }

    public static void syncDownloadList(NewDownloadPdfFragment fragment, List list) {
        fragment.onDownloadListLoaded(list);
    }

    /**
     * Forwards to a method that does nothing with the enqueued request.
     */
    public static void onRequestEnqueued(Request request) {
        ignoreRequestEnqueued(request);
    }

    public static Fetch getFetch(NewDownloadPdfFragment fragment) {
        return fragment.fetch;
    }

    public static DownloadFileAdapter getFileAdapter(NewDownloadPdfFragment fragment) {
        return fragment.fileAdapter;
    }

    public static Activity getMainActivity(NewDownloadPdfFragment fragment) {
        return fragment.mainActivity;
    }

    public static NewDownloadViewModel getNewDownloadViewModel(NewDownloadPdfFragment fragment) {
        return fragment.newDownloadViewModel;
    }
}
