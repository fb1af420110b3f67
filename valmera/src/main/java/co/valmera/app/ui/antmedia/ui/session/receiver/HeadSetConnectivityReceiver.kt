/*
 * Switches call audio between a wired headset, Bluetooth SCO and the speakerphone in response to
 * system broadcasts. onReceive stores the AudioManager in the companion and updates two companion
 * flags from headset-plug and Bluetooth ACL connect/disconnect broadcasts, changing the route
 * immediately. A phone-state broadcast instead registers a CallStateListener, which later calls
 * applyAudioRoute to rebuild the route from those flags. The flags and the AudioManager are shared
 * by every instance through the companion, so applyAudioRoute only works after onReceive has run
 * at least once.
 */
package co.valmera.app.ui.antmedia.ui.session.receiver

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast
import co.valmera.app.ValmeraApplication
import co.valmera.app.R

class HeadSetConnectivityReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Written only by onReceive; read by applyAudioRoute and the Bluetooth disconnect branch
         * to choose which route to restore.
         */
        private var wiredHeadsetPlugged = false
        private var bluetoothConnected = false
        /**
         * Reassigned on every broadcast; reading it before the first onReceive throws
         * UninitializedPropertyAccessException because it is lateinit.
         */
        lateinit var mAudioManager: AudioManager

        // Prefers the wired headset, then Bluetooth, and falls back to the speaker
        fun applyAudioRoute() {
            // If both flags are true the wired branch wins, so SCO is stopped even while a
            // Bluetooth device is connected.
            when {
                wiredHeadsetPlugged -> {
                    mAudioManager.run {
                        mode = AudioManager.MODE_IN_COMMUNICATION
                        stopBluetoothSco()
                        isBluetoothScoOn = false
                        isSpeakerphoneOn = false
                    }
                }
                bluetoothConnected -> {
                    mAudioManager.run {
                        mode = AudioManager.MODE_IN_COMMUNICATION
                        startBluetoothSco()
                        isSpeakerphoneOn = false
                        isBluetoothScoOn = true
                    }
                }

                else -> {
                    mAudioManager.run {
                        mode = AudioManager.MODE_IN_COMMUNICATION
                        stopBluetoothSco()
                        isBluetoothScoOn = false
                        isSpeakerphoneOn = true
                    }
                }
            }

        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The cast is non-nullable, so a null context makes this line throw instead of continuing.
        mAudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when {
            intent!!.action.equals(Intent.ACTION_HEADSET_PLUG) -> {
                // The plug broadcast reports 0 for unplugged and 1 for plugged; -1 is returned
                // when the extra is absent, matches neither branch, and leaves flags and route
                // unchanged.
                val state = intent.getIntExtra("state", -1)
                when (state) {
                    // Unplugging goes straight to the speaker without checking bluetoothConnected,
                    // which differs from what applyAudioRoute would choose.
                    0 -> {
                        wiredHeadsetPlugged = false
                        mAudioManager.run {
                            mode = AudioManager.MODE_IN_COMMUNICATION
                            stopBluetoothSco()
                            isBluetoothScoOn = false
                            isSpeakerphoneOn = true
                        }
                    }

                    1 -> {
                        wiredHeadsetPlugged = true
                        mAudioManager.run {
                            mode = AudioManager.MODE_IN_COMMUNICATION
                            stopBluetoothSco()
                            isBluetoothScoOn = false
                            isSpeakerphoneOn = false
                        }
                    }
                }
            }

            // Every ACL connection sets the flag, whatever kind of Bluetooth device it is.
            intent.action.equals(BluetoothDevice.ACTION_ACL_CONNECTED) -> {
                bluetoothConnected = true
                Toast.makeText(context, context.getString(R.string.bluetooth_connected), Toast.LENGTH_LONG).show()
                mAudioManager.run {
                    isBluetoothScoOn = true
                    startBluetoothSco()
                    isSpeakerphoneOn = false
                    mode = AudioManager.MODE_IN_COMMUNICATION
                }
            }

            intent.action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) -> {
                bluetoothConnected = false
                Toast.makeText(context, context.getString(R.string.bluetooth_disconnected), Toast.LENGTH_LONG).show()

                // Same outcome applyAudioRoute gives once bluetoothConnected is false: earpiece
                // route if wired is plugged, otherwise speaker.
                if (wiredHeadsetPlugged) {
                    mAudioManager.run {
                        mode = AudioManager.MODE_IN_COMMUNICATION
                        stopBluetoothSco()
                        isBluetoothScoOn = false
                        isSpeakerphoneOn = false
                    }
                } else {
                    mAudioManager.run {
                        mode = AudioManager.MODE_IN_COMMUNICATION
                        stopBluetoothSco()
                        isBluetoothScoOn = false
                        isSpeakerphoneOn = true
                    }
                }
            }
            intent.action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED) -> {
                // Taken from the application context, not the broadcast's context; each
                // phone-state broadcast registers another new CallStateListener instance.
                val telManager = ValmeraApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telManager.listen(CallStateListener(), PhoneStateListener.LISTEN_CALL_STATE)
            }
        }
    }

    /**
     * Idle and off-hook rebuild the route from the shared flags, while ringing forces the speaker
     * with SCO off whatever is connected.
     */
    class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    applyAudioRoute()
                    Log.d("Broadcast", "CALL_STATE_IDLE")
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    Log.d("Broadcast", "CALL_STATE_OFFHOOK")
                    applyAudioRoute()
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.d("Broadcast", "CALL_STATE_RINGING")
                    mAudioManager.run {
                        mode = AudioManager.MODE_IN_COMMUNICATION
                        stopBluetoothSco()
                        isBluetoothScoOn = false
                        isSpeakerphoneOn = true
                    }
                }
            }
        }
    }

}
