/*
 * Converts the stored height and weight settings into the units picked on screen, and writes
 * edited values back. Height is stored in centimetres and weight in kilograms; the getters turn
 * them into feet plus inches or pounds when the on-screen flags say so, and saveHeightWeight does
 * the reverse. Each setter reads the persisted HeightWeightData, changes one part and saves the
 * whole object again. The weight unit flag must therefore be saved before saveHeightWeight runs,
 * because it picks the weight conversion from the stored flag.
 */
package com.c25k.reboot.heightandweight;

import android.util.Pair;

import com.c25k.reboot.heightandweight.model.HeightWeightData;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;

public class HeightWeightDataManager {

    static boolean isHeightUnitCm(HeightWeightData data) {
        return data.isCmSetOnScreen();
    }

    static boolean isWeightUnitKg(HeightWeightData data) {
        return data.isKGSetOnScreen();
    }

    /**
     * In cm mode the pair is the centimetre value and zero; otherwise it is whole feet and
     * leftover inches. E.g. 172 cm × 0.3937008 ≈ 67.72 inches, floor(67.72 / 12) = 5 feet and
     * 67.72 % 12 ≈ 7.72 inches.
     */
    static Pair<Double, Double> getHeightConverted(HeightWeightData data) {
        if (data.isCmSetOnScreen()) {
            return new Pair<>(data.getHeight(), 0.0);
        }

        double heightInInches = data.getHeight() * CM_TO_FT_MULTIPLIER;
        Double heightInFt = Math.floor(heightInInches / 12);
        Double extraInches = heightInInches % 12;

        return new Pair<>(heightInFt, extraInches);
    }

    static double getWeightConverted(HeightWeightData data) {
        // In pound mode a stored 75 kg is shown as 75 × 2.20462 ≈ 165.35.
        double multiplier = data.isKGSetOnScreen() ? 1 : KG_TO_LBS_MULTIPLIER;

        return data.getWeight() * multiplier;
    }

    static int getSensitivity(HeightWeightData data) {
        // The getter has already raised the value to at least MIN_SENSITIVITY, so the result is at
        // least 5. The cast truncates, so 1.0 gives 10 and 1.25 gives 12.
        return (int) (data.getSensitivity() * SENSITIVITY_MULTIPLIER);
    }

    static void setIsHeightUnitCm(boolean isCm) {
        HeightWeightData heightWeightData = SharedPreferencesUtils.getInstance().getHeightWeightSettings();
        heightWeightData.setCmSetOnScreen(isCm);
        SharedPreferencesUtils.getInstance().saveHeightWeightSettings(heightWeightData);
    }

    static void setIsWeightUnitKg(boolean isKg) {
        HeightWeightData heightWeightData = SharedPreferencesUtils.getInstance().getHeightWeightSettings();
        heightWeightData.setKGSetOnScreen(isKg);
        SharedPreferencesUtils.getInstance().saveHeightWeightSettings(heightWeightData);
    }

    /**
     * A non-null inchIfFt means cmOrFt holds feet; otherwise cmOrFt is centimetres. A null value
     * leaves the matching stored field unchanged.
     */
    static void saveHeightWeight(String cmOrFt, String inchIfFt, String weight, int sensitivity) {
        HeightWeightData heightWeightData = SharedPreferencesUtils.getInstance().getHeightWeightSettings();
        try {
            if (inchIfFt != null) {
                // 5 ft 8 in gives 5 × 30.48 + 8 × 2.54 ≈ 172.72 cm. The float literals add a tiny
                // binary error that the one-decimal rounding below drops.
                double newHeight = Double.valueOf(cmOrFt) * 30.48f + Double.valueOf(inchIfFt) * 2.54f;
                DecimalFormat decimalFormat = new DecimalFormat("##.#");
                // DecimalFormat follows the default locale and may emit a comma separator, which
                // parseDouble rejects, so the comma is swapped for a dot. 172.72 becomes 172.7.
                newHeight = Double.parseDouble(decimalFormat.format(newHeight).replace(",", "."));
                heightWeightData.setHeight(newHeight);
            } else if (cmOrFt != null) {
                heightWeightData.setHeight(Double.parseDouble(cmOrFt));
            }
        } catch (NumberFormatException e) {
            // A height that fails to parse is logged and the previously stored height is kept.
            LogService.log("TAG", e.getLocalizedMessage());
        }

        // In pound mode 165 lbs is stored as 165 × 0.453592 ≈ 74.84 kg.
        double weightMultiplier = heightWeightData.isKGSetOnScreen() ? 1 : LBS_TO_KG_MULTIPLIER;

        if (weight != null) {
            heightWeightData.setWeight(Double.valueOf(weight) * weightMultiplier);
        }

        // Turns the integer slider value back into a factor: 15 becomes 1.5.
        heightWeightData.setSensitivity(sensitivity / SENSITIVITY_MULTIPLIER);
        SharedPreferencesUtils.getInstance().saveHeightWeightSettings(heightWeightData);
    }

    /**
     * Lower bound applied when the model's sensitivity is read; it is 5 on the integer scale.
     */
    public static final double MIN_SENSITIVITY = 0.5;

    private static final double CM_TO_FT_MULTIPLIER = 0.3937008;
    private static final double FT_TO_CM_MULTIPLIER = 30.48;
    private static final double KG_TO_LBS_MULTIPLIER = 2.20462;
    /**
     * Top of the integer sensitivity scale, i.e. 2.0 once divided by SENSITIVITY_MULTIPLIER.
     */
    static final int MAX_SENSITIVITY = 20;
    private static final double SENSITIVITY_MULTIPLIER = 10.0;


    private static final double LBS_TO_KG_MULTIPLIER = 0.453592;

}
