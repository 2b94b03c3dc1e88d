/*
 * Checks how ScalableImageIcon loads class-relative resources when RetinaUtilities reports retina
 * scaling as defined; when it is not, every test body is skipped and the test passes. Each test
 * builds an icon from one resource path and checks three things: whether getImage is a
 * multi-resolution toolkit image, whether internalGetIcon is an SVGIconProxy or null, and the size
 * reported through ScalableImageIconTest.assertIconSize. These tests don't set the scaling factors
 * themselves, so they rely on whatever values the environment provides.
 */
package com.quadalin.ui;

import com.quadalin.imageio.svg.SVGIconProxy;

import static com.quadalin.ui.ScalableImageIconTest.assertIconSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import org.junit.Test;

public class ScalableImageIconRetinaTest
{
    /**
     * Read once for each test instance, since JUnit 4 creates a new instance per test method;
     * false turns every test here into a no-op.
     */
    boolean enabled = RetinaUtilities.isRetinaScalingDefined();

    @Test
    public void loadMultiResolutionFromPng2xAndSvg()
    {
        if (enabled)
        {
            final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
            assertTrue(RetinaUtilities.isMultiResolutionToolkitImage(icon.getImage()));
            assertTrue(icon.internalGetIcon() instanceof SVGIconProxy);
            assertIconSize(16, icon);
        }
    }

    @Test
    public void loadMultiResolutionFromPngAndSvg()
    {
        if (enabled)
        {
            final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/iconDouble.png");
            assertTrue(RetinaUtilities.isMultiResolutionToolkitImage(icon.getImage()));
            assertTrue(icon.internalGetIcon() instanceof SVGIconProxy);
            assertIconSize(16, icon);
        }
    }

    @Test
    public void loadMultiResolutionFromSvg()
    {
        if (enabled)
        {
            final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/iconSvgOnly.svg");
            assertTrue(RetinaUtilities.isMultiResolutionToolkitImage(icon.getImage()));
            // This resource reports 24 rather than 16, the same size ScalableImageIconTest expects
            // for icons/icon.svg.
            assertIconSize(24, icon);
            assertTrue(icon.internalGetIcon() instanceof SVGIconProxy);
        }
    }

    @Test
    public void loadMultiResolutionPngFrom2x()
    {
        if (enabled)
        {
            final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/iconEta.png");
            assertTrue(RetinaUtilities.isMultiResolutionToolkitImage(icon.getImage()));
            assertIconSize(16, icon);
            // The image is multi-resolution here, yet internalGetIcon is null, so a
            // multi-resolution image does not depend on an SVG icon being present.
            assertNull(icon.internalGetIcon());
        }
    }

    @Test
    public void loadSimplePng()
    {
        if (enabled)
        {
            final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/iconPngOnly.png");
            // No multi-resolution check here, only the 16 size and a null internal icon.
            assertIconSize(16, icon);
            assertNull(icon.internalGetIcon());
        }
    }

    @Test
    public void loadFromMissingSvg()
    {
        if (enabled)
        {
            final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/missing.svg");
            // A missing resource reports -1 for both dimensions, the same result
            // ScalableImageIconTest checks without the retina gate.
            assertEquals(-1, icon.getIconWidth());
            assertEquals(-1, icon.getIconHeight());
        }
    }
}
