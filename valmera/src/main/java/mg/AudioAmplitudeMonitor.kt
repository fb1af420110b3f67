/*
 * Each feed overwrites the peak, and the volatile field lets another thread read it.
 */
package mg

/** Keeps the amplitude (the peak of the absolute 16-bit little-endian PCM values) of the last buffer fed to it. */
class AudioAmplitudeMonitor {
    @Volatile
    private var amplitude = 0

    fun feed(bs: ByteArray) {
        var peak = 0
        var i = 0
        while (i + 1 < bs.size) {
            // Pairs are low byte first and the high byte keeps its sign, so 0x10 then 0xFF gives
            // -240, a peak of 240. An odd last byte is skipped.
            val sample = (bs[i].toInt() and 0xff) or (bs[i + 1].toInt() shl 8)
            peak = maxOf(peak, Math.abs(sample))
            i += 2
        }
        amplitude = peak
    }

    fun getAmplitude(): Int = amplitude
}
