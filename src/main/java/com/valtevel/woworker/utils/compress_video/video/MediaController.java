package com.valtevel.woworker.utils.compress_video.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import app.upload.UploadTask;
import app.util.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Makes videos smaller before they are uploaded: the picture is decoded and encoded again as H.264
 * at a lower bit rate, keeping its size and rotation, and the sound is copied unchanged. The upload
 * task hears the progress in percent.
 */
public class MediaController {

    private static final String TAG = "MediaController";
    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int MAX_BIT_RATE = 1_500_000;
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 2;
    private static final long TIMEOUT_US = 10_000;

    private static MediaController instance;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    /**
     * Writes a smaller copy of the video beside it and returns its path. Returns an empty string
     * when there is nothing to gain (the video already has a low bit rate) or the video cannot be
     * converted; the caller then sends the original.
     */
    public String compressVideo(String sourcePath, Context context, UploadTask task) {
        File source = new File(sourcePath);
        File target = new File(source.getParentFile(), "compressed_" + baseName(source.getName()) + ".mp4");
        try {
            return convert(source, target, task) ? target.getPath() : "";
        } catch (IOException | RuntimeException e) {
            Logger.error(TAG, "Cannot compress " + sourcePath, e);
            target.delete();
            return "";
        }
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private boolean convert(File source, File target, UploadTask task) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        Surface surface = null;
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(source.getPath());
            int videoTrack = -1;
            int audioTrack = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (videoTrack < 0 && mime.startsWith("video/")) {
                    videoTrack = i;
                } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                    audioTrack = i;
                }
            }
            if (videoTrack < 0) {
                return false;
            }
            MediaFormat videoFormat = extractor.getTrackFormat(videoTrack);
            MediaFormat audioFormat = audioTrack >= 0 ? extractor.getTrackFormat(audioTrack) : null;
            int width = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
            long durationUs = videoFormat.containsKey(MediaFormat.KEY_DURATION)
                    ? videoFormat.getLong(MediaFormat.KEY_DURATION) : 0;
            int rotation = videoFormat.containsKey(MediaFormat.KEY_ROTATION)
                    ? videoFormat.getInteger(MediaFormat.KEY_ROTATION) : 0;

            // The source rate is estimated from the file size; a video already at or below the
            // target rate is left as it is.
            long sourceBitRate = durationUs > 0 ? source.length() * 8L * 1_000_000L / durationUs : Long.MAX_VALUE;
            if (sourceBitRate <= MAX_BIT_RATE) {
                return false;
            }

            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height);
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, MAX_BIT_RATE);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = encoder.createInputSurface();
            encoder.start();

            // The decoder draws each frame straight onto the encoder's input surface.
            decoder = MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
            videoFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
            decoder.configure(videoFormat, surface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(target.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(rotation);

            extractor.selectTrack(videoTrack);
            MediaCodec.BufferInfo decoded = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encoded = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            int muxerVideoTrack = -1;
            int muxerAudioTrack = -1;
            long lastPercent = -1;

            while (!encoderDone) {
                if (!inputDone) {
                    int inputIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inputIndex >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(inputIndex);
                        int size = buffer != null ? extractor.readSampleData(buffer, 0) : -1;
                        if (size < 0) {
                            decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inputIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }

                if (!decoderDone) {
                    int outputIndex = decoder.dequeueOutputBuffer(decoded, TIMEOUT_US);
                    if (outputIndex >= 0) {
                        boolean render = decoded.size > 0;
                        decoder.releaseOutputBuffer(outputIndex, render);
                        if (render && durationUs > 0 && task != null) {
                            long percent = Math.min(99, decoded.presentationTimeUs * 100 / durationUs);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                task.reportProgress(percent);
                            }
                        }
                        if ((decoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }

                int encodedIndex = encoder.dequeueOutputBuffer(encoded, TIMEOUT_US);
                if (encodedIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Every track must be added before the muxer starts, so the sound track is
                    // added together with the encoded picture's.
                    muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                    if (audioFormat != null) {
                        muxerAudioTrack = muxer.addTrack(audioFormat);
                    }
                    muxer.start();
                    muxerStarted = true;
                } else if (encodedIndex >= 0) {
                    ByteBuffer data = encoder.getOutputBuffer(encodedIndex);
                    if ((encoded.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // Already part of the track format given to the muxer.
                        encoded.size = 0;
                    }
                    if (encoded.size > 0 && muxerStarted && data != null) {
                        data.position(encoded.offset);
                        data.limit(encoded.offset + encoded.size);
                        muxer.writeSampleData(muxerVideoTrack, data, encoded);
                    }
                    encoder.releaseOutputBuffer(encodedIndex, false);
                    if ((encoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderDone = true;
                    }
                }
            }

            if (!muxerStarted) {
                return false;
            }
            if (muxerAudioTrack >= 0) {
                copyTrack(extractor, videoTrack, audioTrack, audioFormat, muxer, muxerAudioTrack);
            }
            if (task != null) {
                task.reportProgress(100);
            }
            return true;
        } finally {
            extractor.release();
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (IllegalStateException ignored) {
                }
                decoder.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (IllegalStateException ignored) {
                }
                encoder.release();
            }
            if (surface != null) {
                surface.release();
            }
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
                muxer.release();
            }
        }
    }

    /**
     * Copies the samples of a track as they are, from the start.
     */
    private static void copyTrack(MediaExtractor extractor, int previousTrack, int track, MediaFormat format,
                                  MediaMuxer muxer, int muxerTrack) {
        extractor.unselectTrack(previousTrack);
        extractor.selectTrack(track);
        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        int maxSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
        ByteBuffer buffer = ByteBuffer.allocate(maxSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            info.set(0, size, extractor.getSampleTime(), flags);
            muxer.writeSampleData(muxerTrack, buffer, info);
            extractor.advance();
        }
    }
}
