/*
 * Lets the user link or unlink a YouTube channel to their profile through a single button whose
 * label and click behaviour depend on the channel id stored in loginManager. When no id is stored,
 * a click starts Google sign-in with YouTube read-only access and hands the account to
 * TokenFetchTask; channel data comes back through the YoutubeAccountView callback youtubeApidata,
 * which either links the only channel or opens a picker. When an id is stored, a click asks for
 * confirmation, then clears the id on the server and signs out of Google. Every change goes
 * through updateProfile, which saves the new id locally and refreshes the button only after the
 * server reports success. The lateinit fields are set in onViewCreated, so no click path works
 * before that runs.
 */
package com.tornevo.core.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.ApiClient
import app.auth.tasks.TokenFetchTask
import app.binding.YoutubeMembershipBinding
import app.config.AppConfig
import listeners.YoutubeAccountView

import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.model.ChannelDataResponse
import com.tornevo.core.model.CustomResponse
import com.tornevo.core.model.Item
import com.tornevo.core.model.StatusResponseModel
import com.tornevo.core.model.YoutubeSubsciptionData
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import retrofit2.Call
import retrofit2.Response

import java.util.HashMap

class YoutubeMembership : CustomFragment(), YoutubeAccountView {

    /**
     * Assigned in onViewCreated and used by updateProfile, showPopup and signOut; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: CustomAppCompatActivity
    lateinit var binding: YoutubeMembershipBinding

    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var folderCourseViewModel: FolderCourseViewModel

    private val configHelper = AppConfig.instance
    /**
     * The same client id is used to request both the ID token and the server auth code.
     */
    private var chromeClientId = AppConfig.getChromeClientId()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. Any result other than RESULT_OK, such as the user backing
     * out of the chooser, is ignored and nothing changes.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            handleSignInResult(task)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment manager attaches the returned root.
        binding = YoutubeMembershipBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as CustomAppCompatActivity
        // Scoped to this fragment, so the view model is kept across configuration changes of this
        // fragment only.
        folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)

        val youtubeScope = Scope("https://www.googleapis.com/auth/youtube.readonly")
        // Requests email, an ID token, a server auth code and the YouTube read-only scope in one
        // sign-in.
        val google_sign_in_options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(chromeClientId)
            .requestServerAuthCode(chromeClientId)
            .requestScopes(youtubeScope)
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), google_sign_in_options)

        // Sets the label from the stored id before any click, so the button and the click branch
        // agree.
        refreshConnectButton()

        binding.layout.setOnClickListener {
            // An empty stored channel id means "not linked" and starts sign-in; any other value
            // leads to the disconnect confirmation.
            if (AppUtils.isEmpty(loginManager.getYoutubeChannelId())) {
                val signInIntent = googleSignInClient.signInIntent
                googleSignInLauncher.launch(signInIntent)
            } else {
                showDisconnectMembershipDialog()
            }
        }
    }

    fun showDisconnectMembershipDialog() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.button_confirmation_dialog_layout, null)
        // The dialog cannot be cancelled, so only the Yes and No buttons close it.
        val dialogBuilder = AlertDialog.Builder(context).setView(dialogView).setCancelable(false)
        val myDialog = dialogBuilder.create()

        val okButton: Button = dialogView.findViewById<Button>(R.id.btYes)!!
        val cancelButton: Button = dialogView.findViewById<Button>(R.id.btNo)!!

        // Sends an empty channel id to the server and signs out. The local id becomes empty only
        // if the server replies with status 1, because updateProfile stores the id only in that
        // case.
        okButton.setOnClickListener {
            updateProfile("")
            signOut()
            myDialog.dismiss()
        }

        cancelButton.setOnClickListener {
            myDialog.dismiss()
        }
        myDialog.show()
    }

    private fun fetchAccessToken(acct: GoogleSignInAccount) {
        val tokenTask = TokenFetchTask(4, this, acct)
        tokenTask.execute()
    }

    /**
     * getResult rethrows a failed sign-in as ApiException, which is caught here, so a failure ends
     * the flow without fetching a token or showing a message.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            account.idToken
            fetchAccessToken(account)
        } catch (e: ApiException) {
            e.statusCode
        }
    }

    fun hitApiForYoutube(email: String) {
        // Passes this fragment, as a YoutubeAccountView, to the view model along with the email.
        folderCourseViewModel.getYoutubeRecords(email, this)
    }

    /**
     * Shows a full-screen, focusable popup listing the channels. Picking one saves its id through
     * updateProfile and closes the popup.
     */
    private fun showPopup(channelData: List<Item>) {
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        val popupView: View = inflater.inflate(R.layout.custom_dialog_layout, null)

        val recyclerView: RecyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(activity)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)

        val adapter = ChannelPickerAdapter(channelData) { selectedChannel ->
            updateProfile(selectedChannel.id)
            popupWindow.dismiss()
        }
        recyclerView.adapter = adapter
    }
    /**
     * Sends the current profile values from loginManager, with info_1 set to the given channel id.
     * It is used with a real id to link a channel and with "" to unlink.
     */
    fun updateProfile(id: String) {
        val progressDialog = ProgressDialog(activity)
        progressDialog.setTitle("Updating Profile")
        progressDialog.setMessage("Please wait...")
        progressDialog.show()

        val map = HashMap<String, String>()
        map["userid"] = loginManager.getUserId()
        map["name"] = loginManager.getName()
        map["phone"] = loginManager.getPhone()
        map["photo"] = loginManager.getPhoto()
        map["info_1"] = id
        map["state"] = loginManager.getState()
        map["devicetoken"] = loginManager.getDeviceToken()
        // The device's ANDROID_ID is sent as the device identifier.
        map["mydeviceid"] = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        map["update_type"] = "PROFILE_UPDATE"

        ApiClient.getInstance(Appx.appContext).getApi().updateProfile(map).enqueue(object : retrofit2.Callback<StatusResponseModel> {
            override fun onResponse(call: Call<StatusResponseModel>, response: Response<StatusResponseModel>) {
                // The progress dialog is dismissed only while the activity is alive, because
                // dismissing it after the window is gone can throw.
                if (!activity.isDestroyed) progressDialog.dismiss()
                if (response.body() != null) {
                    // Only status 1 saves the id. For example, after a disconnect with id "" and
                    // status 1, the stored id becomes empty and the button switches back to
                    // "Connect". A null body or any other status leaves both the stored id and the
                    // button unchanged.
                    if (response.body()!!.status == 1) {
                        loginManager.setYoutubeChannelId(id)
                        refreshConnectButton()
                        if (!activity.isDestroyed) Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<StatusResponseModel>, t: Throwable) {
                // On a network failure only the progress dialog is closed, and the stored id stays
                // as it was.
                if (!activity.isDestroyed) progressDialog.dismiss()
            }
        })
    }
    private fun refreshConnectButton() {
        // No channel linked yet: offer to connect, otherwise offer to disconnect
        if (AppUtils.isEmpty(loginManager.getYoutubeChannelId())) {
            binding.textView.text = "Connect Your YouTube Account"
            binding.layout.setBackgroundResource(R.drawable.youtube_connect_btn_bg)
        } else {
            binding.textView.text = "Disconnect Your YouTube Account"
            binding.layout.setBackgroundResource(R.drawable.subcribe_btn_bg_buy)
        }
    }
    private fun signOut() {
        // Clears the Google account cached by this client, so the next connect goes through
        // sign-in again. The listener runs only while the activity is active.
        googleSignInClient.signOut().addOnCompleteListener(activity, OnCompleteListener<Void> { task ->
            if (!task.isSuccessful) {
                task.getException()?.message
            }
        })
    }

    /**
     * Exactly one channel is linked at once. Zero or several channels open the picker, so three
     * items show three rows, and zero show an empty list. A null response does nothing.
     */
    override fun youtubeApidata(response: ChannelDataResponse?) {
        if (response != null) {
            if (response.getItems().size == 1) {
                updateProfile(response.items.get(0).id)
            } else {
                showPopup(response.getItems())
            }
        }
    }

    override fun getYoutubeOneTimeoken(response: CustomResponse?) {

    }

    override fun getYoutubeSubscriptionData(data: YoutubeSubsciptionData?) {

    }

    override fun youtubeApidataFromWeb(data: YoutubeSubsciptionData?) {

    }

    override fun youtubeApidataFromWebDisconnect(data: YoutubeSubsciptionData?) {

    }
}
