/*
 * Keeps every known Fetch download in downloads and rebuilds the shown rows from it on every
 * change. A row is hidden when its course is in uncheckedCourses, and a row stays only if its file
 * name contains the search term. addDownload and update feed the list. update also detects the
 * first time a download reaches COMPLETED, and only then unpacks a .zip through finish and reports
 * to the DownloadEventListener. Row buttons pass pause, resume, retry and remove back to
 * DownloadActionsView.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tornevo.core.R;
import com.tornevo.core.model.NewDownloadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callbacks.DownloadEventListener;
import listeners.DownloadActionsView;
import listeners.DownloadSearchView;

/**
 * The rows of a downloads tab: each download's file name, progress and state, with a button that pauses,
 * resumes or retries it and one that removes it. Downloads of unchecked courses are not shown.
 */
public class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.ViewHolder> {
    private final Activity activity;
    private final DownloadActionsView actionsView;
    private final DownloadSearchView searchView;
    /**
     * Course ids from both lists given at construction. Downloads whose model has one of these
     * course ids are never shown.
     */
    private final List<String> uncheckedCourses = new ArrayList<>();
    /**
     * Every download seen, at most one per id. shown is the filtered part that the rows bind.
     */
    private final List<Download> downloads = new ArrayList<>();
    private final List<Download> shown = new ArrayList<>();
    /**
     * The empty term matches every name, so all downloads in checked courses show.
     */
    private String searchTerm = "";
    /**
     * Stays null with the Activity constructor, and then finish does nothing.
     */
    private DownloadEventListener eventListener;
    /**
     * Ids already seen as COMPLETED. This makes the unpacking run once per completion and not on
     * every later update.
     */
    private final java.util.Set<Integer> finishedIds = new java.util.HashSet<>();

    public DownloadFileAdapter(Activity activity, DownloadActionsView actionsView, DownloadSearchView searchView,
            List<String> normalCourses, List<String> folderWiseCourses) {
        this.activity = activity;
        this.actionsView = actionsView;
        this.searchView = searchView;
        uncheckedCourses.addAll(normalCourses);
        uncheckedCourses.addAll(folderWiseCourses);
    }

    /** The video tab's rows: finished video archives are unpacked and the tab told. */
    public DownloadFileAdapter(androidx.fragment.app.Fragment fragment, DownloadSearchView searchView,
            List<String> normalCourses, List<String> folderWiseCourses, DownloadEventListener eventListener) {
        // The fragment itself is used as the DownloadActionsView, so it must implement that
        // interface or this cast throws.
        this(fragment.requireActivity(), (DownloadActionsView) fragment, searchView, normalCourses, folderWiseCourses);
        this.eventListener = eventListener;
    }

    /**
     * Has the same effect as update.
     */
    public void updateDownload(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        update(download, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    /** Unpacks a finished .zip download into the folder named by its id beside it, then tells the listener (an
     * archive with no entry counts as failed). */
    private void finish(Download download) {
        // Only a .zip download with a known model does anything here, and only in an adapter built
        // with an event listener.
        NewDownloadModel model = searchView.getNewDownloadModel(download.getUrl());
        if (eventListener == null || model == null || !download.getUrl().contains(".zip")) return;
        // Unpacks beside the archive into a folder named by the model id. For example,
        // /files/a.zip with id 42 unpacks into /files/42.
        File folder = new File(new File(download.getFile()).getParent(), model.getId());
        boolean success = false;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(download.getFile()))) {
            java.util.zip.ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                // Set as soon as one entry is read, so an archive with no entries reports failure.
                success = true;
                File out = new File(folder, entry.getName());
                // An entry that resolves outside the target folder, such as "../x", ends the
                // unpacking with an IOException. Entries already written stay on disk.
                if (!out.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) throw new java.io.IOException("bad entry");
                if (entry.isDirectory()) { out.mkdirs(); continue; }
                // Creates the parent folders that a nested file entry needs, because the archive
                // may not list them as directory entries.
                out.getParentFile().mkdirs();
                try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
                    // zip.read returns -1 at the end of the current entry, so each file gets only
                    // its own bytes.
                    int n;
                    while ((n = zip.read(buffer)) != -1) stream.write(buffer, 0, n);
                }
            }
        } catch (java.io.IOException e) {
            // Any read or write error, including the entry check above, reports failure.
            success = false;
        }
        // Always reached once the checks at the top pass, so the listener hears success or failure
        // exactly once.
        eventListener.onComplete(success, download);
    }

    /**
     * Ignores a download whose id is already known. A download that is already COMPLETED is marked
     * finished, so a later update with the same status does not unpack it again.
     */
    public void addDownload(Download download) {
        for (Download d : downloads) {
            if (d.getId() == download.getId()) return;
        }
        if (download.getStatus() == Status.COMPLETED) finishedIds.add(download.getId());
        downloads.add(download);
        show();
    }

    public void update(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // Set.add returns false for an id already present. For id 7, the first COMPLETED update
        // adds it and sets finished to true, while a repeat COMPLETED update leaves finished
        // false.
        boolean finished = download.getStatus() == Status.COMPLETED && finishedIds.add(download.getId());
        // Any other status forgets the id, so a download that is retried and completes again is
        // unpacked again.
        if (download.getStatus() != Status.COMPLETED) finishedIds.remove(download.getId());
        boolean known = false;
        for (int i = 0; i < downloads.size() && !known; i++) {
            if (downloads.get(i).getId() == download.getId()) {
                known = true;
                // A REMOVED download is dropped from the list. Setting known ends the loop, so the
                // shifted indexes are not walked.
                if (download.getStatus() == Status.REMOVED) downloads.remove(i);
                else downloads.set(i, download);
            }
        }
        // Unknown downloads are appended unless they arrive already removed.
        if (!known && download.getStatus() != Status.REMOVED) downloads.add(download);
        show();
        // Unpacks after the rows are refreshed, on the thread that called update.
        if (finished) finish(download);
    }

    public void filter(String term) {
        // A null term is treated as empty, which shows everything.
        searchTerm = term == null ? "" : term;
        show();
        // Tells the search view how many rows matched, for example 0 when nothing matched.
        searchView.setNoDownloadSearchLayout(shown.size());
    }

    private void show() {
        shown.clear();
        for (Download d : downloads) {
            NewDownloadModel model = searchView.getNewDownloadModel(d.getUrl());
            // A download with no model cannot be matched to a course, so it is never hidden by
            // course.
            if (model != null && uncheckedCourses.contains(model.getCourseId())) continue;
            // Matches the file name ignoring case. The term "PDF" matches "Notes.pdf".
            if (new File(d.getFile()).getName().toLowerCase().contains(searchTerm.toLowerCase())) shown.add(d);
        }
        // Redraws every row, since filtering can change any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_download_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Download download = shown.get(position);
        holder.title.setText(new File(download.getFile()).getName());
        int progress = download.getProgress();
        // A negative progress value is shown as 0.
        holder.progress.setProgress(Math.max(progress, 0));
        // Shows the Fetch status name as it is, for example "PAUSED".
        holder.status.setText(download.getStatus().name());
        holder.action.setVisibility(download.getStatus() == Status.COMPLETED ? View.GONE : View.VISIBLE);
        // Acts on the status captured at bind time. QUEUED pauses like DOWNLOADING. Statuses not
        // listed here ignore the tap.
        holder.action.setOnClickListener(v -> {
            if (download.getStatus() == Status.DOWNLOADING || download.getStatus() == Status.QUEUED) {
                actionsView.onPauseDownload(download.getId());
            } else if (download.getStatus() == Status.PAUSED) {
                actionsView.onResumeDownload(download.getId());
            } else if (download.getStatus() == Status.FAILED) {
                actionsView.onRetryDownload(download.getId());
            }
        });
        // Passes the whole download, not just its id.
        holder.remove.setOnClickListener(v -> actionsView.onRemoveDownload(download));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progress;
        final TextView status;
        final TextView action;
        final ImageView remove;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.download_title);
            progress = view.findViewById(R.id.download_progress);
            status = view.findViewById(R.id.download_status);
            action = view.findViewById(R.id.download_action);
            remove = view.findViewById(R.id.download_remove);
        }
    }
}
