/*
 * Under defined retina scaling, checks that SquareIcon.fit from the 16-size icon to 32 returns a
 * ScalableImageIcon whose image is still a multi-resolution toolkit image.
 */
package com.quadalin.ui;

import static org.junit.Assert.assertTrue;
import org.junit.Test;

public class SquareIconRetinaTest
{
    boolean enabled = RetinaUtilities.isRetinaScalingDefined();

    @Test
    public void loadMultiResolution()
    {
        if (enabled)
        {
            final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
            final ResizableIcon resizedIcon = SquareIcon.fit(icon, 32);
            assertTrue(RetinaUtilities.isMultiResolutionToolkitImage(((ScalableImageIcon)resizedIcon).getImage()));
        }
    }
}
