package com.c25k.reboot.stepcounter;

/**
 * Detects steps in accelerometer readings: a step is a rise of the acceleration's magnitude
 * through a threshold above gravity, at most one per {@link #STEP_DELAY_NS}.
 */
public class StepDetector {

    private static final float GRAVITY = 9.81f;
    /** How far above gravity the (smoothed) magnitude must rise to count as a step, in m/s². */
    private static final float STEP_THRESHOLD = 2.5f;
    private static final long STEP_DELAY_NS = 250000000L;
    private static final float SMOOTHING = 0.5f;

    private StepCounter.StepListener listener;
    private float smoothed = GRAVITY;
    private boolean above = false;
    private long lastStepTimeNs = 0;

    public void registerListener(StepCounter.StepListener listener) {
        this.listener = listener;
    }

    public void updateAccel(long timeNs, float x, float y, float z) {
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        smoothed = smoothed + SMOOTHING * (magnitude - smoothed);
        boolean nowAbove = smoothed - GRAVITY > STEP_THRESHOLD;
        if (nowAbove && !above && timeNs - lastStepTimeNs > STEP_DELAY_NS) {
            lastStepTimeNs = timeNs;
            if (listener != null) {
                listener.onStep();
            }
        }
        above = nowAbove;
    }
}
