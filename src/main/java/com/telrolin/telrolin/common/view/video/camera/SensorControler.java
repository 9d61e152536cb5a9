package com.telrolin.telrolin.common.view.video.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.telrolin.telrolin.common.view.ContextProvider;

/**
 * Watches the accelerometer while started: when the phone comes to rest after a move, the camera
 * is asked to focus again through CameraFocusListener.
 */
public class SensorControler implements SensorEventListener {

    /**
     * A change of more than this (m/s²) on any axis counts as a move.
     */
    private static final float MOVE_THRESHOLD = 1.4f;
    /**
     * The phone must stay still this long (ms) after a move before focus is asked.
     */
    private static final long STILL_TIME = 500;

    private static SensorControler sInstance;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private CameraFocusListener mCameraFocusListener;
    private float lastX, lastY, lastZ;
    private boolean hasLast;
    private boolean moved;
    private long stillSince;

    private SensorControler(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static synchronized SensorControler getInstance() {
        if (sInstance == null) {
            sInstance = new SensorControler(ContextProvider.getContext());
        }
        return sInstance;
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        this.mCameraFocusListener = listener;
    }

    public void onStart() {
        hasLast = false;
        moved = false;
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        if (hasLast && (Math.abs(x - lastX) > MOVE_THRESHOLD || Math.abs(y - lastY) > MOVE_THRESHOLD
                || Math.abs(z - lastZ) > MOVE_THRESHOLD)) {
            moved = true;
            stillSince = now;
        } else if (moved && now - stillSince > STILL_TIME) {
            moved = false;
            if (mCameraFocusListener != null) {
                mCameraFocusListener.onFocus();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CameraFocusListener {
        void onFocus();
    }
}
