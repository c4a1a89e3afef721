/*
 * Records microphone audio into an AAC/MPEG-4 file, animates a wave view from its loudness, and
 * uploads the file when the user sends or the time limit is reached. onCreate builds the UI and
 * immediately calls startRecording, which creates the output URI, configures and starts the
 * MediaRecorder, starts the chronometer and schedules AmplitudeTask every 16 ms. Send or the
 * chronometer limit cancels the timer and calls stopRecording, which starts an UploadTask.
 * onUploadFinished then either renames the file and returns its URL and duration, or deletes it.
 * Close and back call cancelRecording, which stops everything, deletes the file and finishes.
 */
package com.valtevel.woworker.ui.record_sound;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;

import app.base.BaseActivity;
import app.binding.RecordSoundBinding;
import app.response.Attachment;
import app.response.UserSession;
import upload.UploadFileProvider;
import app.upload.UploadTask;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;

import com.valtevel.woworker.customviews.WaveformView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import events.UploadEvent;

public class RecordSoundActivity extends BaseActivity implements UploadTask.UploadListener {

    private static final String TAG = strings.StringDecoder.decode(-500997294887654L);

    private RecordSoundBinding binding;

    /**
     * Whole seconds since startTime, refreshed on every chronometer tick and returned to the
     * caller as the recording length.
     */
    private int elapsedSeconds = 0;

    /** 60 * 3 minutes */
    private int maxSeconds = 180;

    /**
     * Created per recording in setupRecorder and shared with AmplitudeTask, which polls it from
     * the timer thread.
     */
    private MediaRecorder recorder;
    /**
     * Wall-clock millis when recording started; elapsed time is measured from this, not from the
     * chronometer base.
     */
    private long startTime;
    /**
     * Drives AmplitudeTask; it is cancelled before the recorder stops on every stop path.
     */
    private Timer timer;
    /**
     * Output location of the recording, also used as the path for upload and deletion.
     */
    private Uri audioUri;



    /**
     * Timer task that turns the recorder's peak amplitude into a scale for the wave container; it
     * keeps its own reference to the recorder it was built with.
     */
    private class AmplitudeTask extends TimerTask {

        private MediaRecorder recorder;

        public AmplitudeTask(MediaRecorder recorder) {
            this.recorder = recorder;
        }

        private void updateVolumeAnimation() {

            // getMaxAmplitude returns the peak since the previous call, so each 16 ms tick sees
            // only its own window.
            double ratio = recorder.getMaxAmplitude();
            // An amplitude of 0 gives log10(0) = -Infinity, which fails the threshold test below
            // and yields scale 1.
            double db = 20 * Math.log10(Math.abs(ratio));
            double noiseThreshold = 30.0;

            // Only the part above 30 dB counts; for example, amplitude 10000 gives 80 dB and a
            // level of 50.
            double actualLevel = (db > noiseThreshold) ? db - noiseThreshold : 0;

            float scale;
            long duration;

            if (actualLevel > 0) {
                float ratioScaleY;

                // now it ranges from 0.0 to 0.8
                float ratioScale = (float) actualLevel / 70;

                float minUpScaleY = 1.0f;

                // Cubing keeps quiet input near 1 and exaggerates loud peaks: level 50 gives 50/70
                // ≈ 0.714, cubed ≈ 0.364, divided by 0.5 ≈ 0.73, so scale ≈ 1.73.
                ratioScale = ratioScale * ratioScale * ratioScale;
                ratioScaleY = 0.5f;
                scale = minUpScaleY + (ratioScale / ratioScaleY);
                // Loud frames jump to the new size at once, while silence eases back to 1 over 50
                // ms.
                duration = 0L;
            } else {
                scale = 1.0f;
                duration = 50L;
            }

            //~ Set the view represents the sound animation
            binding.waveContainer.animate()
                    .scaleY(scale)
                    .scaleX(scale)
                    .setDuration(duration)
                    .start();

        }

        @Override
        public void run() {
            // Timer runs on its own background thread, so the view animation is posted to the UI
            // thread.
            runOnUiThread(this::updateVolumeAnimation);
        }
    }



    /**
     * Stops the clock and recorder and, only when a user session exists, starts the upload;
     * without a session nothing is uploaded and the screen stays open.
     */
    private void stopRecording() {
        //~ stop chronometer
        binding.chronometer.stop();

        try {

            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as a stop right after start; that case skips the upload.
            recorder.stop();

            UserSession session = UserSession.getCurrent(getApplicationContext());

            if (session != null) {

                new UploadTask(this, this, session.getAccessToken(), DeviceInfo.getDeviceId(this))
                        .execute(audioUri, UploadTask.TYPE_FILE_PATH, null);
            }

        } catch (RuntimeException e) {
            //~ Nothing when the MediaRecorder stops
        }
    }

    /**
     * Removes the local recording after an unsuccessful upload, treating the URI string as a file
     * path.
     */
    private void deleteAudioFile() {
        File file = new File(audioUri.toString());
        file.delete();
    }

    private void onSendClick(View view) {

        // Same order as the time-limit path: the amplitude task is stopped before the recorder.
        timer.cancel();
        timer.purge();

        stopRecording();
    }

    private void onChronometerTick(Chronometer chronometer) {

        // The difference is cast to int before dividing; for example, 180400 ms elapsed gives 180,
        // which meets the 180-second limit.
        elapsedSeconds = (int)(System.currentTimeMillis() - startTime) / 1000 ;

        if (elapsedSeconds >= maxSeconds) {
            // the amplitude task must not read the recorder once it is stopped
            timer.cancel();
            timer.purge();

            stopRecording();
        }
    }

    /**
     * MediaRecorder needs the source, then the format, then the encoder, then the output file, all
     * before prepare; calling them out of order throws IllegalStateException.
     */
    private void setupRecorder() {

        recorder = new MediaRecorder();

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(audioUri.toString());

    }

    /**
     * Discards the recording: stop errors are ignored, the timer is cancelled so it no longer
     * polls the recorder, the file is deleted and the activity finishes without a result.
     */
    private void cancelRecording() {

        try {
            recorder.stop();
        } catch (RuntimeException e) {
            //~ Nothing when the MediaRecorder stops
        }
        binding.chronometer.stop();

        timer.cancel();
        timer.purge();

        File file = new File(audioUri.toString());

        file.delete();

        finish();
    }

    /**
     * Renames the uploaded file in place to the name reported by the server response; nothing
     * happens if no file exists at the response URI's path.
     */
    private void saveRecording(Attachment response) {

        File file = new File(response.getUri().getPath());

        if (file.exists()) {
            File renamedFile=new File(file.getParentFile(),response.getFileName());

            file.renameTo(renamedFile);
        }

    }

    /**
     * Each recording gets a new file whose name includes startTime.
     */
    private void startRecording() {

        startTime = System.currentTimeMillis();

        UploadFileProvider provider = new UploadFileProvider(getApplicationContext());
        audioUri = provider.createFileUri(strings.StringDecoder.decode(-500696647176934L) + startTime + strings.StringDecoder.decode(-500726711948006L));

        setupRecorder();

        timer = new Timer();

        try {

            recorder.prepare();
            recorder.start();

            binding.chronometer.start();

            // First amplitude poll runs immediately, then every 16 ms, about 60 updates a second.
            timer.scheduleAtFixedRate(new AmplitudeTask(recorder),0, 16);

            binding.waveContainer.addView(new WaveformView(this));

        } catch (IllegalStateException | IOException e) {
            // A prepare or start failure is only logged; the chronometer is not started and the
            // screen stays open without recording.
            Logger.error(strings.StringDecoder.decode(-500748186784486L), strings.StringDecoder.decode(-500834086130406L), e);
        }

    }

    @Override
    public void onUploadProgress(long progress) {

    }

    @Override
    public void onUploadFinished(UploadEvent event) {

        // Success needs both an attachment and a file URL; otherwise the local file is deleted and
        // the activity finishes with the default canceled result.
        if (event.getAttachment() != null && event.getAttachment().getFileUrl() != null) {

            saveRecording(event.getAttachment());

            Intent intent = new Intent();

            intent.putExtra(strings.StringDecoder.decode(-500889920705254L), event.getAttachment().getFileUrl());
            // Duration comes from the last chronometer tick before stopping.
            intent.putExtra(strings.StringDecoder.decode(-500932870378214L), elapsedSeconds);

            setResult(RESULT_OK, intent);
            finish();

        } else {
            deleteAudioFile();
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // cancelRecording already calls finish; super then completes the normal back handling.
        cancelRecording();
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set; the dim flag with dimAmount 0
        // leaves the area behind the window undimmed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        super.onCreate(savedInstanceState);

        binding = RecordSoundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With maxSeconds 180, this gives 180000 / 60000 = 3 minutes and 180 % 60 = 0 seconds for
        // the limit label.
        int minutes = (maxSeconds * 1000 / 60000);
        int seconds = (maxSeconds * 1000 / 1000) % 60;

        binding.maxDurationText.setText(StringUtils.translate(strings.StringDecoder.decode(-500615042798310L)) + strings.StringDecoder.decode(-500632222667494L) + String.format(strings.StringDecoder.decode(-500640812602086L), minutes, seconds));
        binding.closeButton.setOnClickListener((view) -> RecordSoundActivity.this.onCloseClick(view));
        binding.sendButton.setOnClickListener((view) -> RecordSoundActivity.this.onSendClick(view));
        binding.chronometer.setFormat(strings.StringDecoder.decode(-500683762275046L));
        binding.chronometer.setOnChronometerTickListener((chronometer)->RecordSoundActivity.this.onChronometerTick(chronometer));

        // Recording begins as soon as the screen is created, with no user action.
        startRecording();

    }

    private void onCloseClick(View view) {
        cancelRecording();
    }

}
