/*
 * Wraps a single MediaRecorder that records the microphone to a given file path as 3GP with AMR
 * narrow-band encoding. start creates and configures a recorder when none exists, then sets the
 * output file, prepares and starts it. stop ends the take and releases the recorder, so the next
 * start builds a new one. The recording flag and startTime are the state shared between these
 * calls.
 */
package app.config;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.IOException;

import logging.ErrorLogger;

public final class AudioRecorder {

    public final Context context;

    public MediaRecorder recorder;

    public boolean recording;
    public long startTime;

    public AudioRecorder(Context context) {
        this.context = context;
    }

    /* ===============================
       RELEASE RECORDER SAFELY
       =============================== */
    public final void release() {

        if (recorder != null) {
            recorder.reset();
            recorder.release();
        }

        recorder = null;
    }

    /* ===============================
       START RECORDING
       =============================== */
    public final void start(String filePath) {

        // Starting while a take is running stops that take first, so only one file is written at a
        // time.
        if (recording) {
            stop();
        }

        if (recorder == null) {

            // Android 12+ uses the context-based MediaRecorder constructor
            recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? new MediaRecorder(context)
                    : new MediaRecorder();

            // Configure ONCE
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }

        try {
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();

            recording = true;
            startTime = System.currentTimeMillis();

        } catch (IllegalStateException e) {
            e.printStackTrace();
            // A failure in setOutputFile, prepare or start releases the recorder and leaves
            // recording false.
            release();
        } catch (IOException e) {
            e.printStackTrace();
            release();
        }
    }

    /* ===============================
       STOP RECORDING
       =============================== */
    public final void stop() {

        if (!recording) {
            return;
        }

        long duration = System.currentTimeMillis() - startTime;

        // Takes of one second or less skip MediaRecorder.stop and only release the recorder; for
        // example, a start 600 ms ago goes to the else branch.
        if (duration > 1000) {
            try {
                if (recorder != null) {
                    recorder.stop();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                release();
                recording = false;
            }
        } else {

            // Too short -> cancel
            ErrorLogger.logError();
            release();
            recording = false;
        }
    }
}
