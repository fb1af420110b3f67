/*
 * Captures mono 16-bit microphone audio at a fixed sample rate on a daemon thread. start launches
 * the read loop, and stop clears the flag that the loop polls. The thread releases the recorder
 * itself when it leaves the loop.
 */
package ng

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/** Reads the microphone on a background thread while started and hands each buffer of 16-bit PCM to the listener. */
class MediaAmplitudeController(private val listener: AudioDataListener) {
    /**
     * Volatile so the capture thread sees the write from stop and leaves its loop.
     */
    @Volatile
    private var running = false
    private var thread: Thread? = null

    @SuppressLint("MissingPermission")
    fun start() {
        if (running) return
        val size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // A non-positive size is an error code from getMinBufferSize, so nothing starts.
        if (size <= 0) return
        running = true
        thread = Thread {
            val record = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
            try {
                record.startRecording()
                val buffer = ByteArray(size)
                while (running) {
                    val read = record.read(buffer, 0, size)
                    if (read <= 0) break
                    // Copies only the bytes read, so the listener never sees stale data left in
                    // the reused buffer.
                    listener.onAudioSample(buffer.copyOf(read))
                }
            } finally {
                record.release()
            }
        }.apply { isDaemon = true; start() }
    }

    fun stop() {
        running = false
        thread = null
    }

    private companion object {
        const val RATE = 16000
    }
}
