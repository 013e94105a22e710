package com.allerel.ajmall.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * description:摇一摇监听
 * Listens to the accelerometer from construction until stop(). A shake is a change of
 * acceleration faster than SPEED_SHRESHOLD between two readings at least UPTATE_INTERVAL_TIME
 * apart; the listener hears at most one shake per SHAKE_INTERVAL_TIME.
 */
public class SensorManagerHelper implements SensorEventListener {

    /** Speed threshold: the summed change of the three axes, per 10 s, a shake must exceed. */
    private static final int SPEED_SHRESHOLD = 5000;
    /** Minimum time between two readings compared (ms). */
    private static final int UPTATE_INTERVAL_TIME = 50;
    /** Minimum time between two reported shakes (ms). */
    private static final int SHAKE_INTERVAL_TIME = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private long lastShakeTime;
    private boolean hasLast;

    public SensorManagerHelper(Context context) {
        start(context);
    }

    private void start(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        if (hasLast && timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!hasLast) {
            hasLast = true;
            lastUpdateTime = currentUpdateTime;
            lastX = x;
            lastY = y;
            lastZ = z;
            return;
        }
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastUpdateTime = currentUpdateTime;
        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD && currentUpdateTime - lastShakeTime >= SHAKE_INTERVAL_TIME) {
            lastShakeTime = currentUpdateTime;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
