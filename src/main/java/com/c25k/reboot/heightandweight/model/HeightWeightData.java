/*
 * Holds the persisted height and weight settings: height in centimetres, weight in kilograms, two
 * flags for the units shown on screen, and a sensitivity factor. A new object starts at 172 cm, 75
 * kg and sensitivity 1.0, with both unit flags false, so feet and pounds are shown.
 */
package com.c25k.reboot.heightandweight.model;

import static com.c25k.reboot.heightandweight.HeightWeightDataManager.MIN_SENSITIVITY;

public class HeightWeightData {

    // reference height is stored in cm
    private double height = 172.0;
    /**
     * Kilograms; HeightWeightDataManager converts to pounds for display when isKGSetOnScreen is
     * false.
     */
    private double weight = 75.0;
    private boolean isCmSetOnScreen;
    private boolean isKGSetOnScreen;
    /**
     * Stored as given; only getSensitivity applies the lower bound.
     */
    private double sensitivity = 1.0;

    public HeightWeightData() {

    }

    /**
     * Takes every value as passed, with no unit conversion or clamping.
     */
    public HeightWeightData(double height, double weight, boolean isCmSetOnScreen, boolean isKGSetOnScreen, double sensitivity) {
        this.height = height;
        this.weight = weight;
        this.isCmSetOnScreen = isCmSetOnScreen;
        this.isKGSetOnScreen = isKGSetOnScreen;
        this.sensitivity = sensitivity;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isCmSetOnScreen() {
        return isCmSetOnScreen;
    }

    public void setCmSetOnScreen(boolean cmSet) {
        isCmSetOnScreen = cmSet;
    }

    public boolean isKGSetOnScreen() {
        return isKGSetOnScreen;
    }

    public void setKGSetOnScreen(boolean KGSet) {
        isKGSetOnScreen = KGSet;
    }

    public double getSensitivity() {
        // Clamps on read: a stored 0.3 is returned as 0.5, while the field itself keeps 0.3.
        return sensitivity < MIN_SENSITIVITY ? MIN_SENSITIVITY : sensitivity;
    }

    public void setSensitivity(double sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * Reads the fields directly rather than through the getters, so an unclamped sensitivity is
     * carried over as stored.
     */
    public static HeightWeightData copy(HeightWeightData heightWeightData) {
        return new HeightWeightData(
                heightWeightData.height,
                heightWeightData.weight,
                heightWeightData.isCmSetOnScreen,
                heightWeightData.isKGSetOnScreen,
                heightWeightData.sensitivity
        );
    }

    @Override
    public String toString() {
        return "HeightWeightData{" +
                "height=" + height +
                ", weight=" + weight +
                ", isCmSetOnScreen=" + isCmSetOnScreen +
                ", isKGSetOnScreen=" + isKGSetOnScreen +
                ", sensitivity=" + sensitivity +
                '}';
    }
}
