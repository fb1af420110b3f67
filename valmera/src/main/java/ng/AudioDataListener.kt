/*
 * Declares the callback through which captured microphone bytes reach their consumer.
 */
package ng

/** Receives the microphone's raw PCM samples as MediaAmplitudeController reads them. */
interface AudioDataListener {
    fun onAudioSample(bs: ByteArray)
}
