package com.quadalin.ui;

/**
 * The program's own enlargement of icons, on top of what the screen does: 1.0 unless the system
 * property {@code com.quadalin.ui.scalingFactor} gives a positive number.
 */
public final class HiDPIScaleUtilities
{
    private static final String SCALING_FACTOR_PROPERTY = "com.quadalin.ui.scalingFactor"; // NOI18N

    private static double scalingFactor = readScalingFactor();

    private HiDPIScaleUtilities()
    {
    }

    public static double getScalingFactor()
    {
        return scalingFactor;
    }

    private static double readScalingFactor()
    {
        try
        {
            double factor = Double.parseDouble(System.getProperty(SCALING_FACTOR_PROPERTY, "1.0")); // NOI18N
            return factor > 0 ? factor : 1.0;
        }
        catch (NumberFormatException e)
        {
            return 1.0;
        }
    }
}
