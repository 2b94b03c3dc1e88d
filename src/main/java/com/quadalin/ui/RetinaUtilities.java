package com.quadalin.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.MultiResolutionImage;

/**
 * The scaling of the default screen, such as 2 on a retina screen; 1 when headless.
 */
public final class RetinaUtilities
{
    private static int retinaScaling = readRetinaScaling();

    private RetinaUtilities()
    {
    }

    public static int getRetinaScaling()
    {
        return retinaScaling;
    }

    /**
     * @return true when the screen shows more than one pixel for each point, so icons need images
     *         of twice their size
     */
    public static boolean isRetinaScalingDefined()
    {
        return retinaScaling > 1;
    }

    public static boolean isMultiResolutionToolkitImage(Image image)
    {
        return image instanceof MultiResolutionImage;
    }

    private static int readRetinaScaling()
    {
        if (GraphicsEnvironment.isHeadless())
        {
            return 1;
        }
        double scale = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
                .getDefaultTransform().getScaleX();
        return Math.max(1, (int) Math.round(scale));
    }
}
