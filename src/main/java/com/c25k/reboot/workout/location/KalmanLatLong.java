package com.c25k.reboot.workout.location;

/**
 * A one-state Kalman filter over latitude and longitude: each fix is blended with the running
 * estimate by their variances (the fix's accuracy in metres, and the estimate's, which grows with
 * the time since the last fix times the expected speed).
 */
public class KalmanLatLong {

    private static final float MIN_ACCURACY = 1;

    private final float qMetresPerSecond;
    private long timeStampMilliseconds;
    private double lat;
    private double lng;
    /** Variance in metres squared; negative until the first fix. */
    private float variance = -1;

    public int consecutiveRejectCount;

    public KalmanLatLong(float qMetresPerSecond) {
        this.qMetresPerSecond = qMetresPerSecond;
        this.consecutiveRejectCount = 0;
    }

    public double get_lat() {
        return lat;
    }

    public double get_lng() {
        return lng;
    }

    public void Process(double latMeasurement, double lngMeasurement, float accuracy, long timeStampMilliseconds, float qMetresPerSecond) {
        if (accuracy < MIN_ACCURACY) {
            accuracy = MIN_ACCURACY;
        }
        float q = qMetresPerSecond > 0 ? qMetresPerSecond : this.qMetresPerSecond;
        if (variance < 0) {
            // first fix: take it as the estimate
            this.timeStampMilliseconds = timeStampMilliseconds;
            lat = latMeasurement;
            lng = lngMeasurement;
            variance = accuracy * accuracy;
            return;
        }
        long timeIncMilliseconds = timeStampMilliseconds - this.timeStampMilliseconds;
        if (timeIncMilliseconds > 0) {
            // the estimate grows less certain with time
            variance += timeIncMilliseconds * q * q / 1000;
            this.timeStampMilliseconds = timeStampMilliseconds;
        }
        float gain = variance / (variance + accuracy * accuracy);
        lat += gain * (latMeasurement - lat);
        lng += gain * (lngMeasurement - lng);
        variance = (1 - gain) * variance;
    }
}
