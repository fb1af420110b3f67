/*
 * Writes the per-sample encryption header into a sample sink while tracking the current position
 * within a fragment's track runs. The constructor sets the sink's format from the track and then
 * calls reset(). hasMoreInRun() advances the sample and run counters, currentEntry() picks the
 * encryption box for the fragment, and writeSample() emits the signal byte, the IV and, when
 * needed, a subsample map. All of these use `state`, and the subsample map also uses
 * `sampleIndex`.
 */
package app.dallavio;

import bytes.ParsableBytes;
import sink.SampleSink;
import util.Platform;

public final class SampleChunkWriter {
    public final FragmentState state;
    public TrackBinding fragment;
    public SampleDefaults defaults;
    public boolean started;
    public final SampleSink output;
    public int runIndex;
    public int runCount;
    public int sampleIndex;
    public int pendingSize;
    public final ParsableBytes dataBuffer;
    public final ParsableBytes headerBuffer;
    public final ParsableBytes flagBuffer;

    public SampleChunkWriter(SampleSink output, TrackBinding fragment, SampleDefaults defaults) {
        this.output = output;
        this.fragment = fragment;
        this.defaults = defaults;
        this.state = new FragmentState();
        this.headerBuffer = new ParsableBytes();
        this.flagBuffer = new ParsableBytes(1);
        this.dataBuffer = new ParsableBytes();
        this.fragment = fragment;
        this.defaults = defaults;
        output.setFormat(fragment.track.format);
        reset();
    }

    /**
     * Returns null until `started` is set. Otherwise the fragment's override box comes first, then
     * the track's box at the sample description index. The result is null unless that box is
     * marked encrypted.
     */
    public final EncryptionBox currentEntry() {
        if (!this.started) {
            return null;
        }
        FragmentState fragmentState = this.state;
        int descriptionIndex = fragmentState.sampleDefaults.descriptionIndex;
        int apiLevel = Platform.apiLevel;
        EncryptionBox entry = fragmentState.encryptionOverride;
        if (entry == null) {
            EncryptionBox[] boxes = this.fragment.track.encryptionBoxes;
            entry = boxes == null ? null : boxes[descriptionIndex];
        }
        if (entry == null || !entry.isEncrypted) {
            return null;
        }
        return entry;
    }

    /**
     * `sampleIndex` advances on every call, even when not started. Example: with
     * runSampleCounts[0] = 3, the first two calls return true, and the third returns false, moves
     * to run 1 and zeroes `runCount`.
     */
    public final boolean hasMoreInRun() {
        this.sampleIndex++;
        if (!this.started) {
            return false;
        }
        int count = this.runCount + 1;
        this.runCount = count;
        if (count != this.state.runSampleCounts[this.runIndex]) {
            return true;
        }
        this.runIndex++;
        this.runCount = 0;
        return false;
    }

    /**
     * Returns the number of header bytes written, or 0 when the sample is not encrypted.
     */
    public final int writeSample(int sampleSize, int clearDataSize) {
        ParsableBytes ivData;
        EncryptionBox entry = currentEntry();
        if (entry == null) {
            return 0;
        }
        FragmentState fragmentState = this.state;
        int ivSize = entry.ivSize;
        // A non-zero IV size means each sample carries its IV in `encryptionData`. A zero size
        // means the box's constant IV is copied into `dataBuffer` and its length is used instead.
        if (ivSize != 0) {
            ivData = fragmentState.encryptionData;
        } else {
            byte[] initVector = entry.defaultIv;
            int apiLevel = Platform.apiLevel;
            int length = initVector.length;
            ivData = this.dataBuffer;
            ivData.setData(length, initVector);
            ivSize = initVector.length;
        }
        int index = this.sampleIndex;
        boolean writeSubsamples = false;
        // A subsample map is written when the fragment defines one for this sample or when extra
        // clear bytes must be declared. For example, an 8-byte IV with a map gives a flag byte of
        // 8 | 128 = 136.
        boolean hasSubsamples = fragmentState.definesSubsamples && fragmentState.subsampleFlags[index];
        if (!hasSubsamples && clearDataSize == 0) {
            writeSubsamples = false;
        } else {
            writeSubsamples = true;
        }
        // The high bit tells the reader that subsample data follows the IV.
        int flagByte = ivSize | (writeSubsamples ? 128 : 0);
        ParsableBytes flags = this.flagBuffer;
        flags.data[0] = (byte) flagByte;
        flags.setPosition(0);
        SampleSink out = this.output;
        out.writeData(1, flags);
        out.writeData(ivSize, ivData);
        if (!writeSubsamples) {
            return ivSize + 1;
        }
        ParsableBytes header = this.headerBuffer;
        // With no stored map, one subsample is synthesized: a count of 1, a 16-bit clear size and
        // a 32-bit encrypted size. For example, clear 5 and sample size 1000 give 00 01 00 05 00
        // 00 03 E8, for a total of ivSize + 9 bytes.
        if (!hasSubsamples) {
            header.reset(8);
            byte[] headerBytes = header.data;
            headerBytes[0] = 0;
            headerBytes[1] = 1;
            headerBytes[2] = (byte) ((clearDataSize >> 8) & 255);
            headerBytes[3] = (byte) (clearDataSize & 255);
            headerBytes[4] = (byte) ((sampleSize >> 24) & 255);
            headerBytes[5] = (byte) ((sampleSize >> 16) & 255);
            headerBytes[6] = (byte) ((sampleSize >> 8) & 255);
            headerBytes[7] = (byte) (sampleSize & 255);
            out.writeData(8, header);
            return ivSize + 9;
        }
        int subsampleCount = fragmentState.encryptionData.readUnsignedShort();
        // Rewinding by two bytes leaves the count in place, so the whole map, count included, is
        // written below. Each subsample entry takes 6 bytes, so 3 subsamples give 3 * 6 + 2 = 20
        // bytes.
        fragmentState.encryptionData.skip(-2);
        int subsampleDataLength = (subsampleCount * 6) + 2;
        ParsableBytes subsampleData = fragmentState.encryptionData;
        // Extra clear bytes are added to the first entry's clear count in a copy; otherwise the
        // stored map is written directly from `encryptionData`.
        if (clearDataSize != 0) {
            header.reset(subsampleDataLength);
            byte[] subsampleBytes = header.data;
            subsampleData.readBytes(subsampleBytes, 0, subsampleDataLength);
            int clearBytes = ((subsampleBytes[2] & 255) << 8) | (subsampleBytes[3] & 255);
            int adjusted = clearBytes + clearDataSize;
            subsampleBytes[2] = (byte) ((adjusted >> 8) & 255);
            subsampleBytes[3] = (byte) (adjusted & 255);
        } else {
            header = subsampleData;
        }
        out.writeData(subsampleDataLength, header);
        return ivSize + 1 + subsampleDataLength;
    }

    /**
     * Clears the per-fragment state and the run and sample counters. `started` becomes false, so
     * currentEntry() returns null until it is set again.
     */
    public final void reset() {
        FragmentState fragmentState = this.state;
        fragmentState.trackRunCount = 0;
        fragmentState.baseDecodeTime = 0L;
        fragmentState.baseDecodeTimeSet = false;
        fragmentState.definesSubsamples = false;
        fragmentState.sampleDataPending = false;
        fragmentState.encryptionOverride = null;
        this.sampleIndex = 0;
        this.runIndex = 0;
        this.runCount = 0;
        this.pendingSize = 0;
        this.started = false;
    }
}
