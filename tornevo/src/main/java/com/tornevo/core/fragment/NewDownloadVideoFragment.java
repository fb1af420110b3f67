/*
 * Shows the downloaded course videos and drives the shared Fetch download manager for them.
 * onViewCreated binds the adapter and enqueues any pending video model the view model holds: it is
 * first registered under VIDEO_DOWNLOAD_LIST, then sent to Fetch as a Request in this fragment's
 * group. onResume loads that group's downloads into the adapter and attaches a listener, and
 * onPause detaches it. Adapter callbacks pause, resume, retry or remove downloads; removal and
 * failed downloads delete the file, any extracted directory and the stored entry. Search input
 * filters the adapter and switches between the list and the empty-state layout.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.DownloadFileAdapter;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.CryptoUtils;
import com.tornevo.core.viewmodel.NewDownloadViewModel;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.fetch.FetchImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import databinding.NewDownloadVideoBinding;

import listeners.DownloadActionsView;
import listeners.DownloadSearchView;

import app.config.AppConfig;

import callbacks.DownloadEventListener;

public class NewDownloadVideoFragment extends CustomFragment implements
        DownloadActionsView, DownloadSearchView,
        DownloadEventListener {

    /**
     * Request code matched in onRequestPermissionsResult, so only the answer to this request can
     * trigger enqueueDownloads.
     */
    private static final int STORAGE_PERMISSION_CODE = 200;
    /**
     * Passed to the adapter's updateDownload by callUpdate and onComplete, which have no estimate
     * of the remaining time.
     */
    private static final long UNKNOWN_REMAINING_TIME = -1L;
    /**
     * Speed passed alongside UNKNOWN_REMAINING_TIME when no transfer rate is known.
     */
    private static final long UNKNOWN_DOWNLOADED_BYTES_PER_SECOND = 0L;
    /**
     * Set on every Request this fragment enqueues; onResume queries Fetch by this group only, so a
     * download without it never reaches the adapter.
     */
    private static final int GROUP_VIDEO_ID = -864271238;

    private NewDownloadViewModel newDownloadViewModel;

    /**
     * Current filter text, where empty means no filter; clearSearch skips its work when this is
     * already empty.
     */
    private String searchTerm = "";
    /**
     * Set back to true after each removal and to false through markNotFirstTime.
     */
    private boolean isfisrtTime = true;

    private DownloadFileAdapter fileAdapter;

    private String courseid = "";

    private Activity mainActivity;

    /**
     * Self reference handed to the adapter; it must be assigned before setUpViews runs.
     */
    private NewDownloadVideoFragment newDownloadVideoFragment;

    private NewDownloadVideoBinding binding;

    /**
     * Shared instance taken from Appx.fetch in onViewCreated; every call casts it to FetchImpl.
     */
    private Fetch fetch;

    /**
     * The courseId is only kept when this constructor is used; Android recreates fragments with
     * the no-argument constructor, which leaves it empty.
     */
    public NewDownloadVideoFragment(String courseId) {
        this.courseid = courseId;
    }

    // request write permission
    private void checkStoragePermissions() {
        // The grant arrives in onRequestPermissionsResult under STORAGE_PERMISSION_CODE, where it
        // runs enqueueDownloads.
        requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, STORAGE_PERMISSION_CODE);
    }

    // enqueue the pending download from the view model
    private void enqueueDownloads() {
        // Only one pending model is held; it is cleared at the end whether it was enqueued or
        // rejected, so a second call does nothing.
        NewDownloadModel sample = this.newDownloadViewModel.getLatestVideoDownloadModel();

        if (sample != null) {
            sample.toString();
            nb.a_2.b();

            // A duplicate id and link only produces a toast; nothing is added or enqueued.
            if (this.newDownloadViewModel.isDownloadAlreadyPresent(sample.getId(), sample.getDownloadLink(), "VIDEO_DOWNLOAD_LIST")) {
                Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.download_already_present), Toast.LENGTH_SHORT).show();
            } else {
                // The entry is stored before setLayout so the list counts as non-empty and the
                // recycler view becomes visible.
                this.newDownloadViewModel.addToDownloadList(sample, "VIDEO_DOWNLOAD_LIST");
                setLayout();
                Request download = new Request(sample.getDownloadLink(), sample.getSavedPath());
                String referralCode = AppConfig.getPlayerReferralCode();
                // A null referral code throws here, before any header is set or the request is
                // enqueued.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referralCode, "value");
                download.headers.put("Referer", referralCode);
                // Without this group id the download would be missing from the list that onResume
                // loads.
                download.groupId = GROUP_VIDEO_ID;
                ((FetchImpl) this.fetch).enqueue(download, NewDownloadVideoFragment::acceptDownloadRequest, NewDownloadVideoFragment::logFetchResult);
            }

            // Cleared on both branches, so a rejected duplicate is not offered again.
            this.newDownloadViewModel.setLatestVideoDownloadModel(null);
        }
    }

    /**
     * Success callback for enqueue; it takes no action.
     */
    private static void onDownloadRequestAccepted(Request request) {
    }

    private static void onFetchError(Error error) {
        error.toString();
        nb.a_2.b();
    }

    /**
     * Copies and sorts the downloads by DownloadKeyExtractor's key, then keeps only those whose
     * file still exists. For example, with three downloads whose second file is gone, the adapter
     * receives two, and the second is removed from Fetch and from the stored list. In this way
     * entries whose files were deleted elsewhere disappear.
     */
    private void syncDownloadList(List list) {
        ArrayList<Download> arrayList = new ArrayList<>(list);

        // Sorting the copy leaves the list passed in by Fetch untouched.
        Collections.sort(arrayList, Comparator.comparingLong(new DownloadKeyExtractor()));
        for (Download download : arrayList) {

            download.toString();
            nb.a_2.b();

            DownloadInfo info = (DownloadInfo) download;
            File file = new File(info.file);
            if (file.exists()) {
                fileAdapter.addDownload(download);
            } else {
                ((FetchImpl) fetch).remove(info.id);
                newDownloadViewModel.deleteFileFromDownloadList(info.url, "VIDEO_DOWNLOAD_LIST");
            }
        }
    }

    /**
     * Consumes only the keyboard's search action, which applies the typed text as the filter; any
     * other action returns false so default handling continues.
     */
    private boolean submitSearch(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchTerm = view.getText().toString();
            fileAdapter.filter(searchTerm);
            return true;
        }
        return false;
    }

    /**
     * Clearing resets the adapter filter through setSearchTerm and then hides the keyboard using
     * v's window token.
     */
    private void clearSearch(View v, View clicked) {
        if (!searchTerm.isEmpty()) {
            setSearchTerm("");
            InputMethodManager imm = (InputMethodManager) mainActivity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * The network type is global to Fetch, so the switch affects every download, not only this
     * group.
     */
    private void applyWifiOnly(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ((FetchImpl) fetch).setGlobalNetworkType(NetworkType.WIFI_ONLY);
        } else {
            ((FetchImpl) fetch).setGlobalNetworkType(NetworkType.ALL);
        }
    }

    /**
     * Refreshes the row only for downloads that have a stored model for their URL, and passes
     * unknown time and speed.
     */
    public void callUpdate(Download download) {
        NewDownloadModel newDownloadModel = getNewDownloadModel(((DownloadInfo) download).url);
        if (newDownloadModel != null) {
            download.toString();
            nb.a_2.b();
            fileAdapter.updateDownload(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
        }
    }

    @Override
    public void encryptFile(Download download) {
        nb.a_2.b();
        DownloadInfo info = (DownloadInfo) download;
        NewDownloadModel newDownloadModel = getNewDownloadModel(info.url);
        if (!loginManager.isLoggedIn() && newDownloadModel != null) {
            if ("0".equals(newDownloadModel.getEncryption())) {
                CryptoUtils cryptoUtils = CryptoUtils.getInstance();
                String file = info.file;
                try {
                    cryptoUtils.encryptWithPassword(file, "abcdefg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newDownloadViewModel.setEncryptFile(info.url, "VIDEO_DOWNLOAD_LIST");
                nb.a_2.b();
            }
        }
    }

    /**
     * The lookup is limited to VIDEO_DOWNLOAD_LIST, and the null checks in this class treat null
     * as an untracked download.
     */
    @Override
    public NewDownloadModel getNewDownloadModel(String url) {
        return newDownloadViewModel.getNewDownloadModelByUrl(url, "VIDEO_DOWNLOAD_LIST");
    }

    public void logDownloadList() {
        List<NewDownloadModel> downloadModels = newDownloadViewModel.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST");
        for (NewDownloadModel newDownloadModel : downloadModels) {
            newDownloadModel.toString();
            nb.a_2.b();
        }
    }

    /**
     * On success the row is refreshed. On failure a tracked download is removed from Fetch, its
     * file is deleted and the stored entry is dropped. For links containing ".zip", the directory
     * named by the model id beside the saved path also goes: a saved path /x/v/a.zip with id 42
     * deletes /x/v/42. The directory is only deleted when the file still existed.
     */
    @Override
    public void onComplete(boolean success, Download download) {
        if (success) {
            fileAdapter.updateDownload(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
        } else {
            Toast.makeText(context, "error in downloading", Toast.LENGTH_SHORT).show();
            NewDownloadModel newDownloadModel = getNewDownloadModel(((DownloadInfo) download).url);
            if (newDownloadModel != null) {

                download.toString();
                nb.a_2.b();

                DownloadInfo info = (DownloadInfo) download;
                ((FetchImpl) fetch).remove(info.id);
                File file = new File(info.file);
                if (file.exists()) {
                    file.delete();
                    if (newDownloadModel.getDownloadLink().contains(".zip")) {
                        AppUtils.deleteDirectory(new File(new File(newDownloadModel.getSavedPath()).getParent() + "/" + newDownloadModel.getId()));
                    }
                }
                newDownloadViewModel.deleteFileFromDownloadList(info.url, "VIDEO_DOWNLOAD_LIST");
            }
            setLayout();
        }
    }

    public NewDownloadVideoFragment() {
    }

    /**
     * Binds each required view by id, updating id before each lookup so a missing view throws
     * naming the first one absent. The scroll view and tab text view are only checked and are not
     * kept in the binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_download_video, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        int id = R.id.wifi_switch;
        SwitchCompat wifiSwitch = ViewBindings.findChildViewById(view, R.id.wifi_switch);
        if (wifiSwitch != null) {
            id = R.id.new_download_video_no_data_text;
            TextView noDataText = ViewBindings.findChildViewById(view, R.id.new_download_video_no_data_text);
            if (noDataText != null) {
                id = R.id.refreshDetailFooter;
                LinearLayout noDataLayout = ViewBindings.findChildViewById(view, R.id.refreshDetailFooter);
                if (noDataLayout != null) {
                    id = R.id.new_download_video_recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.new_download_video_recycler_view);
                    if (recyclerView != null) {
                        id = R.id.new_download_video_scroll_view_1;
                        if ((ScrollView) ViewBindings.findChildViewById(view, R.id.new_download_video_scroll_view_1) != null) {
                            id = R.id.frameBottom;
                            FrameLayout clearSearchLayout = ViewBindings.findChildViewById(view, R.id.frameBottom);
                            if (clearSearchLayout != null) {
                                id = R.id.listSearchSearchIcon;
                                ImageView searchIcon = ViewBindings.findChildViewById(view, R.id.listSearchSearchIcon);
                                if (searchIcon != null) {
                                    id = R.id.listSearchSearchInput;
                                    EditText searchEditText = ViewBindings.findChildViewById(view, R.id.listSearchSearchInput);
                                    if (searchEditText != null) {
                                        id = R.id.tabBindingImplTextView;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tabBindingImplTextView) != null) {
                                            binding = new NewDownloadVideoBinding(root, wifiSwitch, noDataText,
                                                    noDataLayout, recyclerView, clearSearchLayout, searchIcon,
                                                    searchEditText);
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
        // id still holds the view that failed the lookup chain.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes the same listener instance that onResume adds, so events stop while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((FetchImpl) fetch).removeListener(fetchVideoListener);
    }

    @Override
    public void onPauseDownload(int downloadId) {
        nb.a_2.b();
        ((FetchImpl) fetch).pause(downloadId);
    }

    /**
     * Same cleanup as a failed download, without the toast. setLayout runs even when no model
     * matches, and the first-time flag is reset.
     */
    @Override
    public void onRemoveDownload(Download download) {
        DownloadInfo info = (DownloadInfo) download;
        NewDownloadModel newDownloadModel;
        if (((newDownloadModel = getNewDownloadModel(info.url)) != null)) {

            download.toString();
            nb.a_2.b();

            ((FetchImpl) fetch).remove(info.id);
            File file = new File(info.file);
            if (file.exists()) {
                file.delete();
                if (newDownloadModel.getDownloadLink().contains(".zip")) {
                    AppUtils.deleteDirectory(new File(new File(newDownloadModel.getSavedPath()).getParent() + "/" + newDownloadModel.getId()));
                }
            }
            newDownloadViewModel.deleteFileFromDownloadList(info.url, "VIDEO_DOWNLOAD_LIST");
        }
        setLayout();
        isfisrtTime = true;
    }

    /**
     * A different request code, an empty result or a denial all fall through to the denied toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enqueueDownloads();
        } else {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.storage_permission_denied), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The group query answers asynchronously through syncDownloadList, and the listener is
     * attached afterwards; setLayout reads the stored list, so it does not wait for that answer.
     */
    @Override
    public void onResume() {
        super.onResume();
        nb.a_2.b();
        ((FetchImpl) fetch).getDownloadsInGroup(GROUP_VIDEO_ID, list -> onDownloadsUpdated(this, list));
        ((FetchImpl) fetch).addListener(fetchVideoListener);
        setLayout();
    }

    @Override
    public void onResumeDownload(int downloadId) {
        nb.a_2.b();
        ((FetchImpl) fetch).resume(downloadId);
    }

    @Override
    public void onRetryDownload(int downloadId) {
        nb.a_2.b();
        ((FetchImpl) fetch).retry(downloadId);
    }

    /**
     * Order matters: the activity, self reference, view model and fetch must be set before
     * setUpViews and enqueueDownloads, which read them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = requireActivity();
        newDownloadVideoFragment = this;
        newDownloadViewModel = new ViewModelProvider(this).get(NewDownloadViewModel.class);
        fetch = Appx.fetch;
        setUpViews();

        enqueueDownloads();

        nb.a_2.b();
        nb.a_2.b();

        binding.clearSearchLayout.setOnClickListener(new BrokerActionListener(7, this, view));
        binding.searchEditText.addTextChangedListener(new FormLogger(this, 4));
        binding.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, 4));
    }

    @Override
    public void setCourseIdChecked(boolean checked, String courseId) {
        dashboardViewModel.setCheckedIds(checked, courseId);
    }

    /**
     * Decides visibility from the stored video list, not from the adapter's filtered rows.
     */
    public void setLayout() {
        if (newDownloadViewModel.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST").size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noDataLayout.setVisibility(View.GONE);
            return;
        }
        binding.recyclerView.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.VISIBLE);
        binding.noDataText.setText(mainActivity.getResources().getText(R.string.no_downloaded_videos_found));
    }

    /**
     * Called with the number of matches after filtering; zero shows the "no downloads found"
     * message instead of the no-videos one.
     */
    @Override
    public void setNoDownloadSearchLayout(int count) {
        if (count > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noDataLayout.setVisibility(View.GONE);
            return;
        }
        binding.recyclerView.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.VISIBLE);
        binding.noDataText.setText(mainActivity.getResources().getText(R.string.no_downloads_found));
    }

    @Override
    public void setSearchTerm(String s) {
        searchTerm = s;
        fileAdapter.filter(s);
    }

    /**
     * The adapter receives the dashboard view model's unchecked or disabled ids for normal and
     * folder-wise courses.
     */
    private void setUpViews() {
        ActivityUtils.setupRecyclerView(binding.recyclerView);
        binding.switchWifiOnly.setOnCheckedChangeListener(new WifiToggleListener(this, 1));
        fileAdapter = new DownloadFileAdapter(this, newDownloadVideoFragment, dashboardViewModel.getUnCheckedDisabledIds().getNormal_courses(), dashboardViewModel.getUnCheckedDisabledIds().getFolder_wise_courses(), this);
        binding.recyclerView.setAdapter(fileAdapter);
    }

    /**
     * Created once per fragment, so the add in onResume and the remove in onPause refer to the
     * same object.
     */
    private final FetchListener fetchVideoListener = new FetchEventListener(this, 0);

    // Static accessors used by the listener classes of this package
    public static String getSearchTerm(NewDownloadVideoFragment fragment) {
        // Lets the package's listener classes read the private filter text.
        return fragment.searchTerm;
    }

    public static void markNotFirstTime(NewDownloadVideoFragment fragment) {
        fragment.isfisrtTime = false;
    }

    public static void assignSearchTerm(NewDownloadVideoFragment fragment, String s) {
        fragment.searchTerm = s;
    }

    public static boolean onSearchEditorAction(NewDownloadVideoFragment fragment, TextView tv, int actionId, KeyEvent event) {
        return fragment.submitSearch(tv, actionId, event);
    }

    public static void onClearSearchClick(NewDownloadVideoFragment fragment, View v, View clicked) {
        fragment.clearSearch(v, clicked);
    }

    public static void onWifiOnlyToggled(NewDownloadVideoFragment fragment, CompoundButton button, boolean isChecked) {
        fragment.applyWifiOnly(button, isChecked);
    }

    public static void acceptDownloadRequest(Request request) {
        onDownloadRequestAccepted(request);
    }

    public static void logFetchResult(Error error) {
        onFetchError(error);
    }

    /**
     * Target of the group query in onResume, forwarding Fetch's list to syncDownloadList.
     */
    public static void onDownloadsUpdated(NewDownloadVideoFragment fragment, List list) {
        fragment.syncDownloadList(list);
    }

    public static Fetch getFetch(NewDownloadVideoFragment fragment) {
        return fragment.fetch;
    }

    public static DownloadFileAdapter getFileAdapter(NewDownloadVideoFragment fragment) {
        return fragment.fileAdapter;
    }

    public static Activity getMainActivity(NewDownloadVideoFragment fragment) {
        return fragment.mainActivity;
    }

    public static NewDownloadViewModel getNewDownloadViewModel(NewDownloadVideoFragment fragment) {
        return fragment.newDownloadViewModel;
    }

}
