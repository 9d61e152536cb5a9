/*
 * Owns one Camera and, during a recording, one MediaRecorder that borrows it. The preview needs
 * both an open camera and a created surface, so whichever of openCamera and surfaceCreated comes
 * second starts it. startRecord unlocks the camera for the recorder and releaseRecorder locks it
 * back. If the page paused during the recording, stopRecord also releases the camera.
 */
package com.telrolin.telrolin.common.view.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telrolin.telrolin.common.view.ContextProvider;
import com.telrolin.telrolin.common.view.video.camera.SensorControler;

import java.io.IOException;
import java.util.Collections;

/**
 * Camera preview that records an MP4 clip to the save path with MediaRecorder. The page calls
 * onResume/onPause from its own; the camera is open while the page is resumed or a clip is being
 * recorded, and the accelerometer focus (SensorControler) runs while the page is resumed.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private MediaRecorder mRecorder;
    /**
     * The back camera is the only one used, since nothing here changes this field.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private String savePath;
    private boolean surfaceReady;
    /**
     * Set by onResume and cleared by onPause. stopRecord reads it to decide whether the camera
     * outlives the recording.
     */
    private boolean resumed;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void onResume() {
        resumed = true;
        openCamera();
        SensorControler.getInstance().onStart();
    }

    public void onPause() {
        resumed = false;
        SensorControler.getInstance().onStop();
        // A running recording keeps the camera open; stopRecord releases it later because resumed
        // is now false.
        if (mRecorder == null) {
            releaseCamera();
        }
    }

    /**
     * Starts recording into the save path; the sound is taken too where the app may record audio.
     */
    public synchronized void startRecord() throws IOException {
        // openCamera leaves mCamera null when opening fails, so recording cannot start without a
        // camera.
        if (mCamera == null) {
            throw new IllegalStateException("camera is not open");
        }
        // The clip uses the preview size, read while the app still holds the camera lock.
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        boolean audio = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        mCamera.unlock();
        mRecorder = new MediaRecorder();
        mRecorder.setCamera(mCamera);
        // Without the record-audio permission the clip is silent, because both the audio source
        // and the audio encoder are skipped. The MediaRecorder order of sources, format, encoders,
        // size and output is kept either way.
        if (audio) {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        }
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (audio) {
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        mRecorder.setVideoSize(size.width, size.height);
        // 2 * 1024 * 1024 = 2,097,152 bits per second.
        mRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        // Tags the clip to play rotated 90 degrees, matching the preview's display orientation.
        mRecorder.setOrientationHint(90);
        mRecorder.setPreviewDisplay(getHolder().getSurface());
        mRecorder.setOutputFile(savePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed prepare or start releases the recorder and locks the camera back before
            // rethrowing, so a later startRecord begins clean.
            releaseRecorder();
            throw e;
        }
    }

    public synchronized void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, such
            // as a stop right after start. finally still releases everything, and the exception
            // reaches the caller.
            mRecorder.stop();
        } finally {
            releaseRecorder();
            if (!resumed) {
                releaseCamera();
            }
        }
    }

    /**
     * auto is true when the page pauses the clip as it leaves the screen, false when the user
     * does; both pause the recorder (which can pause from Android 7 on).
     */
    public synchronized void pause(boolean auto) {
        // Below API 24 the call does nothing and the recording goes on. auto is not read.
        if (mRecorder != null && Build.VERSION.SDK_INT >= 24) {
            mRecorder.pause();
        }
    }

    public synchronized void resume(boolean auto) {
        if (mRecorder != null && Build.VERSION.SDK_INT >= 24) {
            mRecorder.resume();
        }
    }

    /**
     * Focuses on a point given in screen pixels (ContextProvider's screen size).
     */
    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Maps screen pixels to the camera's -1000 to 1000 area space: on a screen 1080
                // wide, x = 540 becomes 0 and x = 1080 becomes 1000. Math.max avoids dividing by
                // zero while the screen size is still 0.
                int x = point.x * 2000 / Math.max(1, ContextProvider.screenWidth) - 1000;
                int y = point.y * 2000 / Math.max(1, ContextProvider.screenHeight) - 1000;
                // Builds a 200-unit square around the point with every edge clamped, so near a
                // border the square shrinks: x = 950 gives a right edge of 1000.
                Rect rect = new Rect(clamp(x - 100), clamp(y - 100), clamp(x + 100), clamp(y + 100));
                // 1000 is the highest weight a focus area may take.
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
                mCamera.setParameters(parameters);
            }
            // Any focus in progress is cancelled so the new area takes effect.
            mCamera.cancelAutoFocus();
            mCamera.autoFocus(callback);
        } catch (RuntimeException e) {
            // A camera that cannot focus now (or has no auto focus) reports a failed focus.
            callback.onAutoFocus(false, mCamera);
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open throws when the camera cannot be opened. mCamera then stays null, and
            // startRecord and onFocus see no camera.
            mCamera = Camera.open(cameraId);
            // Turns the preview 90 degrees for portrait display.
            mCamera.setDisplayOrientation(90);
            startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mCamera = null;
        }
    }

    private void startPreview() {
        // Needs both the camera and the surface; surfaceCreated calls this again when the surface
        // arrives after the camera.
        if (mCamera == null || !surfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseRecorder() {
        // reset and release free the recorder, and lock takes the camera back so the app can keep
        // previewing or release it.
        mRecorder.reset();
        mRecorder.release();
        mRecorder = null;
        mCamera.lock();
    }

    private synchronized void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // During a recording the preview is not stopped here; it is stopped only when no recorder
        // is active.
        if (mCamera != null && mRecorder == null) {
            mCamera.stopPreview();
        }
    }
}
