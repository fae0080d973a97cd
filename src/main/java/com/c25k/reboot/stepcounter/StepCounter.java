/*
 * Singleton that feeds accelerometer readings from the platform sensor service into a
 * StepDetector, which holds the StepListener to be told of steps. init must run before
 * registerSensor and before any sensor event arrives: it looks up the sensor manager and default
 * accelerometer that registration uses, and creates the detector that onSensorChanged forwards
 * readings to. unregisterSensor stops delivery to this counter.
 */
package com.c25k.reboot.stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.c25k.reboot.RunningApp;

/**
 * Facade for managing sensor states, and informing interested components of steps.
 *
 */
public class StepCounter implements SensorEventListener {
    private static StepCounter instance;

    private StepDetector stepDetector;
    private SensorManager sensorManager;
    private Sensor sensor;

    private int DEFAULT_SENSOR = Sensor.TYPE_ACCELEROMETER;

    private StepCounter() {  }

    /**
     * Lazily creates the one shared instance; synchronized so two first calls at once cannot
     * create two.
     */
    public static synchronized StepCounter getInstance() {
        if (instance == null) {
            instance = new StepCounter();
        }
        return instance;
    }

    /**
     * Sets up a new {@link StepDetector} with the given listener to receive events.
     *
     * @param stepListener The listener to receive events.
     */
    public void init(StepListener stepListener) {
        // Each call replaces the detector, so a listener given to an earlier init no longer gets
        // readings from this counter.
        stepDetector = new StepDetector();
        stepDetector.registerListener(stepListener);
        sensorManager = (SensorManager) RunningApp.getApp().getSystemService(Context.SENSOR_SERVICE);
        // If the service is unavailable the manager stays null, and registerSensor and
        // unregisterSensor then do nothing.
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(DEFAULT_SENSOR);
        }
    }

    /**
     * Requests that the sensor start listening at the fastest rate.
     */
    public void registerSensor() {
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // Passes the event's nanosecond timestamp and its x, y and z acceleration
                    // values to the detector.
                    stepDetector.updateAccel(event.timestamp, event.values[0], event.values[1], event.values[2]);
                    break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface StepListener {
        void onStep();
    }
}
