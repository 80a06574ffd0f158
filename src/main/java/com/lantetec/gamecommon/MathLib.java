package com.lantetec.gamecommon;

/**
 * Mathematical helper methods.
 *
 */
public class MathLib {
    /**
     * Rotation angles are limited by this method to a
     * range between 0 (inclusive) and 360 (exclusive).
     * @param rotation_deg The absolute rotation in degrees.
     * @return The normalized rotation restricted to the range [0, 360)
     */
    public static float normalizeRotation(float rotation_deg) {
        // math.fmod == % operator
        float angle_deg = rotation_deg % 360.0f;

        // math.fmod() can return negative results, it's just the way it works
        // add a full turn to ensure results stay in the range
        // of 0 to 360
        if (angle_deg < 0.0) {
            // Java's % keeps the sign of the dividend, so -90 % 360 gives -90. Adding one full
            // turn maps it to 270, inside [0, 360).
            angle_deg = angle_deg + 360.0f;
        }

        return angle_deg;
    }

    /**
     * Returns an angle in the range -180 (exclusive) to 180 (inclusive). To use this
     * to get an angle in the 0 to 180 range without regard to turning
     * clockwise or counter clockwise, take the absolute value of the result.
     *
     * @param rotation_deg The rotation in degrees.
     * @return The angle restricted to a value in the range (-180, 180] degrees.
     */
    public static float getHemisphereAngle(float rotation_deg) {
        float hemisphere_aware_angle = normalizeRotation(rotation_deg);

        // limit the range of the angle to values between -180 and 180
        if (hemisphere_aware_angle > 180.0f) {
            // Angles past 180 wrap to the negative side. For example, 270 becomes -90. Exactly 180
            // is not changed, so 180 is the inclusive end.
            hemisphere_aware_angle -= 360.0;
        }

        return hemisphere_aware_angle;
    }
}
