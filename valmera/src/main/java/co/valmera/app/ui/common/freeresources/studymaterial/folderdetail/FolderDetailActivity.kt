/*
 * Shows one study-material folder with its name, its tags, and its attachments split into a photo
 * list and a document list, plus add, remove and delete actions when the presenter reports owner
 * and edit rights. onCreate reads the folder id, name and tags from the launching intent, injects
 * and attaches the presenter, builds the views and requests the folder detail, which comes back
 * through onFolderDetailLoaded. Adding a file goes from the bottom sheet to a permission check, a
 * single-file picker, onActivityResult, uploadFile and finally presenter.addAttachment. The photos
 * and docs lists are shared state read by the adapters, the attachment-cap checks and the
 * attachments label.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.folderdetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.freeresources.FolderDetailModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.models.sort.SortingTypes
import dialogs.ConfirmDialogFragment
import listeners.ConfirmDialogListener
import h9.UploadListener
import j7.FolderDetailMvpPresenter
import j7.FolderDetailMvpView
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_folder_detail.*
import lg.AttachmentUploadTask
import lg.Logger

/**
 * Implements FolderDetailMvpView so the presenter can push results back; the presenter must be
 * injected and attached in injectDependencies before any other method here calls it.
 */
class FolderDetailActivity : BaseActivity(), FolderDetailMvpView {

    /**
     * These keys serve both the launching intent and the result intent of the edit screen, which
     * onActivityResult matches by REQUEST_CODE_ADD_EDIT_FOLDER.
     */
    companion object {
        const val PARAM_FOLDER_ID = "PARAM_ID"
        const val PARAM_FOLDER_NAME = "PARAM_FOLDER_NAME"
        const val PARAM_FOLDER_TAGS = "PARAM_FOLDER_TAGS"
        const val REQUEST_CODE_ADD_EDIT_FOLDER = 123
    }

    /**
     * Stays uninitialized if onCreate finishes early for missing extras, which is why onDestroy
     * checks isInitialized before detaching it.
     */
    @Inject
    lateinit var presenter: FolderDetailMvpPresenter<FolderDetailMvpView>

    var folderId: Int = 0
    var folderName: String? = null
    var folderTags: ArrayList<NameId>? = null
    var attachBottomSheet: BottomSheetDialog? = null
    var photosAdapter: AttachmentsAdapter? = null
    var docsAdapter: AttachmentsAdapter? = null
    var deleteDialog: ConfirmDialogFragment? = null
    var uploadTask: AttachmentUploadTask? = null
    /**
     * Created only at the end of a successful onCreate, so it stays null when the extras are
     * missing.
     */
    var handler: Handler? = null

    /**
     * Both lists are cleared and refilled in place rather than reassigned, so the instances handed
     * to the adapters in setupAttachmentLists stay the ones being updated.
     */
    var photos: ArrayList<Attachment> = ArrayList()
    var docs: ArrayList<Attachment> = ArrayList()

    /**
     * Both retry and refresh reload with the stored folderId, which was also passed to
     * presenter.setFolderId in onCreate.
     */
    override fun retryFolderDetail() {
        presenter.getFolderDetail(folderId)
    }

    override fun refreshFolderDetail() {
        presenter.getFolderDetail(folderId)
    }

    /**
     * Returns RESULT_OK with an empty intent, telling the launching screen that the folder
     * changed, and then closes this screen.
     */
    override fun onFolderUpdateSuccess() {
        val intent = Intent()
        setResult(AppCompatActivity.RESULT_OK, intent)
        finish()
    }

    override fun hideProgress2() {
        Logger.hideProgressDialog()
    }

    /**
     * Counts through the adapters rather than the lists; a missing adapter counts as 0, so the
     * label is hidden until at least one item is shown.
     */
    fun updateAttachmentsLabel() {
        val numberOfAttachments = (docsAdapter?.itemCount ?: 0) + (photosAdapter?.itemCount ?: 0)
        if (numberOfAttachments < 1) {
            attachments_label.visibility = View.GONE
        } else {
            attachments_label.visibility = View.VISIBLE
        }
    }

    /**
     * Returns silently before setupAttachBottomSheet has run; otherwise the cap is checked here so
     * the sheet is never opened when no more files may be added.
     */
    fun showAttachSheet() {
        if (attachBottomSheet == null) {
            return
        }
        val numberOfAttachments = photos.size + docs.size
        if (numberOfAttachments >= maxAttachments) {
            showToast(getString(R.string.cant_send_more_than_attachments, maxAttachments))
            return
        }
        attachBottomSheet?.show()
    }


    /**
     * Cap on photos plus docs together: with 99 attachments a pick is still allowed, and once a
     * 100th is present every entry point shows the toast instead.
     */
    val maxAttachments = 100

    /**
     * Document picking needs only storage permission; without it the spread operator passes the
     * array from presenter.getPermissions as varargs to the request.
     */
    fun checkDocumentPermission() {
        hideKeyboard()
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            pickDocuments()
        } else {
            requestPermissionsDeprecated(345, *presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    /**
     * Photo picking needs both storage and camera permissions, and the picker opens only when both
     * are already granted.
     */
    fun checkPhotoPermission() {
        hideKeyboard()
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            pickPhotos()
        } else {
            requestPermissionsDeprecated(346, *presenter.getPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    /**
     * The cap is checked again here because this is also reachable straight from the permission
     * check, not just through showAttachSheet.
     */
    fun pickDocuments() {
        val numberOfAttachments = photos.size + docs.size
        if (numberOfAttachments >= maxAttachments) {
            showToast(getString(R.string.cant_send_more_than_attachments, maxAttachments))
            return
        }
        // A max count of 1 and an empty preselection make each pick return at most one Uri, which
        // the document branch of onActivityResult reads.
        FilePickerBuilder.instance
                .setMaxCount(1)
                .setSelectedFiles(ArrayList<Uri>())
                .enableDocSupport(true)
                .sortDocumentsBy(SortingTypes.NAME)
                .setActivityTheme(R.style.FilePickerTheme)
                .pickFile(this)
    }

    fun pickPhotos() {
        val numberOfAttachments = photos.size + docs.size
        if (numberOfAttachments >= maxAttachments) {
            showToast(getString(R.string.cant_send_more_than_attachments, maxAttachments))
            return
        }
        FilePickerBuilder.instance
                .setMaxCount(1)
                .setSelectedFiles(ArrayList<Uri>())
                .enableDocSupport(true)
                .sortDocumentsBy(SortingTypes.NAME)
                .setActivityTheme(R.style.FilePickerTheme)
                .pickPhoto(this)
    }

    /**
     * Builds the sheet once during setupViews; showAttachSheet relies on it being non-null.
     */
    fun setupAttachBottomSheet() {
        attachBottomSheet = BottomSheetDialog(this)
        val bottomSheetLayout = layoutInflater.inflate(R.layout.layout_bottom_sheet_attach, null)
        val docBtn = bottomSheetLayout.findViewById<TextView>(R.id.tv_attach_doc)!!
        val imageBtn = bottomSheetLayout.findViewById<TextView>(R.id.tv_attach_image)!!
        val cancelBtn = bottomSheetLayout.findViewById<TextView>(R.id.tv_cancel)!!

        docBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_doc_black, 0, 0, 0)
        imageBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_image_black, 0, 0, 0)

        // Each button dismisses the sheet first so it is not left open behind the permission
        // prompt or the picker.
        docBtn.setOnClickListener {
            attachBottomSheet?.dismiss()
            checkDocumentPermission()
        }
        imageBtn.setOnClickListener {
            attachBottomSheet?.dismiss()
            checkPhotoPermission()
        }
        cancelBtn.setOnClickListener {
            attachBottomSheet?.dismiss()
        }
        attachBottomSheet?.setContentView(bottomSheetLayout)
    }

    /**
     * Both lists get the same remove listener, so removal goes through one confirmation path
     * whichever list the attachment is in.
     */
    fun setupAttachmentLists() {
        rv_photos.setHasFixedSize(true)
        rv_photos.layoutManager = LinearLayoutManager(this)
        // The editability flag is computed once here; later changes in the presenter's owner or
        // edit state are not passed to existing adapters.
        photosAdapter = AttachmentsAdapter(
                this@FolderDetailActivity, photos, presenter, true,
                presenter.isOwner() && presenter.canEditFolder()
        )
        rv_photos.adapter = photosAdapter
        photosAdapter?.listener = AttachmentsAdapter.AttachmentRemoveListener { attachment ->
            showRemoveAttachmentDialog(attachment)
        }

        rv_docs.setHasFixedSize(true)
        rv_docs.layoutManager = LinearLayoutManager(this)
        docsAdapter = AttachmentsAdapter(
                this@FolderDetailActivity, docs, presenter, true,
                presenter.isOwner() && presenter.canEditFolder()
        )
        rv_docs.adapter = docsAdapter
        docsAdapter?.listener = AttachmentsAdapter.AttachmentRemoveListener { attachment ->
            showRemoveAttachmentDialog(attachment)
        }
    }

    /**
     * Handles three results: the edit screen returning a new name and tags, and the document and
     * photo pickers returning one selected Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ADD_EDIT_FOLDER -> {
                if (resultCode == Activity.RESULT_OK) {
                    folderName = data?.getStringExtra(PARAM_FOLDER_NAME)
                    folderTags = data?.getParcelableArrayListExtra(PARAM_FOLDER_TAGS)
                    tv_folder_name.text = folderName
                    tv_tags.text = StringUtils.joinNames(folderTags)
                    // A null or empty tag list gives 0, so both the tag text and its icon are
                    // hidden; one or more tags shows them.
                    if ((folderTags?.size ?: 0) < 1) {
                        tv_tags.visibility = View.GONE
                        iv_tag.visibility = View.GONE
                    } else {
                        tv_tags.visibility = View.VISIBLE
                        iv_tag.visibility = View.VISIBLE
                    }
                    // Re-run so the toolbar title picks up the edited folderName.
                    setupToolbar()
                }
            }
            // Document picker result
            234 -> {
                val docPaths = data?.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                if (resultCode == RESULT_OK && data != null && docPaths != null
                        && docPaths.size > 0) {
                    val uris = data?.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                    showProgress(getString(R.string.step_1_of_2), getString(R.string.uploading_file))
                    // Only the first Uri is used; it is turned into a file path, wrapped in a File
                    // and uploaded under the step 1 progress dialog.
                    uploadFile(File(FileUtils.getPathFromUri(this, uris?.get(0).toString())!!))
                }
            }
            // Photo picker result
            233 -> {
                val photosPaths = data?.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                if (resultCode == RESULT_OK && data != null && photosPaths != null
                        && photosPaths.size > 0) {
                    val uris = data?.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                    showProgress(getString(R.string.step_1_of_2), getString(R.string.uploading_file))
                    uploadFile(File(FileUtils.getPathFromUri(this, uris?.get(0).toString())!!))
                }
            }
        }
    }

    /**
     * The three extras are all required; if any is missing the screen shows an error toast and
     * closes without injecting the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_detail)
        if (intent.hasExtra(PARAM_FOLDER_ID) && intent.hasExtra(PARAM_FOLDER_NAME)
                && intent.hasExtra(PARAM_FOLDER_TAGS)) {
            folderId = intent.getIntExtra(PARAM_FOLDER_ID, -1)
            folderName = intent.getStringExtra(PARAM_FOLDER_NAME)
            folderTags = intent.getParcelableArrayListExtra(PARAM_FOLDER_TAGS)
            // Injection must come before setupViews, because setupViews and setupAttachmentLists
            // already call presenter.isOwner and canEditFolder.
            injectDependencies()
            setupViews()
            presenter.setFolderId(folderId)
            presenter.getFolderDetail(folderId)
            // Handler() binds to the looper of the thread running onCreate, the main thread, so
            // posts from the upload's onError run there.
            handler = Handler()
        } else {
            showToastRes(R.string.error_loading)
            finish()
        }
    }

    /**
     * The edit and delete entries appear only when both presenter checks pass; otherwise the menu
     * stays empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (presenter.isOwner() && presenter.canEditFolder()) {
            menuInflater.inflate(R.menu.menu_edit_delete, menu)
        }
        return true
    }

    /**
     * Cancels any running upload and drops pending handler posts so that an upload error arriving
     * late does not touch views of a destroyed activity.
     */
    override fun onDestroy() {
        uploadTask?.cancel(true)
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * option_edit is consumed and returns true without starting anything; option_delete opens the
     * confirm dialog built in setupDeleteDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.option_edit -> {
                // Consumed without further action
            }
            R.id.option_delete -> {
                deleteDialog?.show(supportFragmentManager, ConfirmDialogFragment.TAG)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun setupAddAttachmentsButton() {
        cv_add_attachments.setOnClickListener {
            showAttachSheet()
        }
    }

    /**
     * The dialog is created once and reused; confirming asks the presenter to delete the folder by
     * the current folderId.
     */
    fun setupDeleteDialog() {
        deleteDialog = ConfirmDialogFragment.newInstance(
                getString(R.string.cancel), getString(R.string.delete),
                getString(R.string.delete_folder), null
        )
        deleteDialog?.setListener(object : ConfirmDialogListener {
            override fun onRemoveConfirmed() {
                presenter.deleteFolder(folderId = folderId)
                deleteDialog?.dismiss()
            }

            override fun onRemoveCancelled() {
                deleteDialog?.dismiss()
            }
        })
    }


    /**
     * Fills the injected fields, including presenter, and attaches this activity as the
     * presenter's view.
     */
    fun injectDependencies() {
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    /**
     * Called both during setup and after an edit result, so it must stay safe to run more than
     * once.
     */
    fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.title = folderName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Order matters only in that the sheet, dialog and adapters must exist before the button click
     * and menu actions can use them.
     */
    fun setupViews() {
        setupToolbar()
        setupAttachBottomSheet()
        setupDeleteDialog()
        setupAttachmentLists()
        setupAddAttachmentsButton()

        tv_folder_name.text = folderName
        tv_tags.text = StringUtils.joinNames(folderTags)

        rv_docs.setNestedScrollingEnabled(false)
        rv_photos.setNestedScrollingEnabled(false)

        // The add-attachments card is shown under the same two presenter checks that control the
        // menu and the adapters' edit flag.
        if (presenter.isOwner() && presenter.canEditFolder()) {
            cv_add_attachments.visibility = View.VISIBLE
        } else {
            cv_add_attachments.visibility = View.GONE
        }
    }

    /**
     * Callbacks for MvpView
     */

    override fun onFolderDetailLoaded(folderDetail: FolderDetailModel.FolderDetail) {
        // Clears first so a reload replaces the previous contents instead of appending duplicates.
        docs.clear()
        photos.clear()
        for (attachment in folderDetail.attachments) {
            // Any format that FileUtils.isDocument rejects goes to photos, so there is no third
            // bucket.
            if (FileUtils.isDocument(attachment.format)) {
                docs.add(attachment)
            } else {
                photos.add(attachment)
            }
        }
        // Both adapters are refreshed and the label recomputed after both lists are fully rebuilt.
        photosAdapter?.notifyDataSetChanged()
        docsAdapter?.notifyDataSetChanged()
        updateAttachmentsLabel()
    }

    /**
     * Callbacks for adapter
     */

    fun showRemoveAttachmentDialog(attachment: Attachment) {
        val confirmDialog = ConfirmDialogFragment.newInstance(
                getString(R.string.cancel), getString(R.string.remove),
                getString(R.string.remove_attachment), null
        )
        confirmDialog.setListener(RemoveAttachmentListener(dialog = confirmDialog, activity = this, attachment = attachment))
        confirmDialog.show(supportFragmentManager, ConfirmDialogFragment.TAG)
    }

    /**
     * A nested class rather than an inner one, so it takes the activity explicitly to reach the
     * presenter and folderId.
     */
    class RemoveAttachmentListener(private val dialog: ConfirmDialogFragment, private val activity: FolderDetailActivity,
                                   private val attachment: Attachment) : ConfirmDialogListener {
        override fun onRemoveConfirmed() {
            // folderId is read when the user confirms, not when the dialog was created.
            activity.presenter.removeAttachment(activity.folderId, attachment)
            dialog.dismiss()
        }

        override fun onRemoveCancelled() {
            dialog.dismiss()
        }
    }

    /**
     * Uploads file
     */

    fun showProgress(title: String, message: String) {
        Logger.showProgressDialog(this, message, title)
    }

    fun uploadFile(file: File) {
        // The upload token is fetched from the presenter once, when the task is created, and the
        // task is kept so onDestroy can cancel it.
        uploadTask = AttachmentUploadTask(file, presenter.getUploadToken()).apply {
            setListener(object : UploadListener {
                override fun onProgressChanged(progressPercent: Long) {
                }

                // Switches the dialog to step 2 and hands the uploaded attachment to the
                // presenter, which then updates the folder.
                override fun onSuccess(attachment: Attachment) {
                        showProgress(getString(R.string.step_2_of_2), getString(R.string.updating_folder))
                        presenter.addAttachment(folderId, attachment)
                }

                // Hides the progress dialog and shows a retry toast through the main-thread
                // handler.
                override fun onError(exception: Exception) {
                    handler?.post {
                        hideProgress2()
                        showToast(getString(R.string.error_uploading_attachments_try_again))
                    }
                }

            })
            execute()
        }
    }
}
