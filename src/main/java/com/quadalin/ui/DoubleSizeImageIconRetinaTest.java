/*
 * Checks that DoubleSizeImageIcon combines a PNG and an SVG icon, or the PNG alone, into a
 * multi-resolution toolkit image. The result must still report a 16-pixel icon size and expose a
 * non-null inner icon.
 */
package com.quadalin.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DoubleSizeImageIconRetinaTest
{
    /**
     * Read once per test instance. When retina scaling is not defined, both tests assert nothing
     * and pass.
     */
    boolean enabled = RetinaUtilities.isRetinaScalingDefined();

    @Test
    public void loadMultiResolution()
    {
        if (enabled)
        {
            ScalableImageIcon smaller = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
            ScalableImageIcon larger = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.svg");
            DoubleSizeImageIcon multi = new DoubleSizeImageIcon(smaller, larger);
            assertTrue(RetinaUtilities.isMultiResolutionToolkitImage(multi.getImage()));
            ScalableImageIconTest.assertIconSize(16, multi);
            assertNotNull(multi.internalGetIcon());
        }
    }

    @Test
    public void loadMultiResolutionWithNoLarge()
    {
        if (enabled)
        {
            ScalableImageIcon smaller = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
            // A null larger icon is accepted, and the result must still be a multi-resolution
            // image.
            DoubleSizeImageIcon multi = new DoubleSizeImageIcon(smaller, null);
            assertTrue(RetinaUtilities.isMultiResolutionToolkitImage(multi.getImage()));
            ScalableImageIconTest.assertIconSize(16, multi);
            assertNotNull(multi.internalGetIcon());
        }
    }
}
