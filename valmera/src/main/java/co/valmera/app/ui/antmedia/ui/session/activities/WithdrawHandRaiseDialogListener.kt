/*
 * Handles the dialog for withdrawing a raised hand. Confirming marks the hand-raise state as
 * withdrawn and refreshes the hand-raise view if a request is still pending. It then hides the
 * hand icon, shows a withdrawal message and clears the pending flag. If playback was paused, it
 * switches back to the player. Finally, it reports the room as closed to the activity. Cancelling
 * only dismisses the dialog.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import android.view.View
import co.valmera.app.R
import co.valmera.app.ui.antmedia.ui.session.HandRaiseState
import d9.ViewUtils
import g9.ConfirmationDialog
import listeners.ConfirmDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WithdrawHandRaiseDialogListener(
    private val dialog: ConfirmationDialog,
    private val activity: LiveSessionActivity
) : ConfirmDialogListener {
    override fun onRightOptionClicked() {
        val vm = LiveSessionActivity.getViewModel(activity)
        vm.updateHandRaiseState(HandRaiseState.HR_REQ_WITHDRAW)
        if (vm.hasHandRaisePending()) {
            LiveSessionActivity.updateHandRaiseView(activity, true)
        }
        LiveSessionActivity.getBinding(activity)?.handRaiseIcon?.let { ViewUtils.hide(it) }
        LiveSessionActivity.showMessageWithIcon(
            activity, activity.getString(R.string.hand_raise_request_has_been_withdrawn),
            R.drawable.ic_new_hand_raise_message
        )
        dialog.dismiss()
        vm.setRequestPending(false)
        if (vm.isPlaybackPaused()) {
            // Launched on the main dispatcher, so the view and playback changes run after this
            // method returns rather than inline.
            CoroutineScope(Dispatchers.Main).launch {
                LiveSessionActivity.getBinding(activity)?.player?.visibility = View.VISIBLE
                LiveSessionActivity.getBinding(activity)?.surfaceView?.visibility = View.GONE
                LiveSessionActivity.getPlayer(activity).playWhenReady = true
            }
        }
        vm.setHandRaiseActive(vm.isHandRaiseActive())
        LiveSessionActivity.onRoomClosed(activity)
        dialog.dismiss()
    }
    override fun onCancel() {
        dialog.dismiss()
    }
}
