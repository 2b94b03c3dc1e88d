/*
 * Checks ScalableImageIcon sizes with the HiDPI scaling factor forced to 2.0 and retina scaling
 * forced to 1. The values are written into static fields through
 * ScalableImageIconTest.setScalingFactor before any test runs, and the values read in setup are
 * put back afterwards. Tests come in pairs: a default icon, and the same icon after doNotScale.
 * The default reports doubled sizes (16 becomes 32, 24 becomes 48); the doNotScale variant reports
 * the unscaled ones.
 */
package com.quadalin.ui;

import com.quadalin.imageio.svg.SVGIconProxy;

import org.junit.AfterClass;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScalableImageIconScalingTest
{
    /**
     * Hold the values that were in effect before this class overrode them, so cleanup can restore
     * them for test classes that run later.
     */
    static double scalingFactor;
    static int    retinaScaling;

    @BeforeClass
    public static void setup()
    {
        // store current values
        scalingFactor = HiDPIScaleUtilities.getScalingFactor();
        retinaScaling = RetinaUtilities.getRetinaScaling();
        // With retina scaling pinned to 1, the expected sizes below come from the 2.0 factor
        // alone: 16 × 2.0 = 32 and 24 × 2.0 = 48.
        ScalableImageIconTest.setScalingFactor(2.0, 1);
    }

    @AfterClass
    public static void cleanup()
    {
        // restore stored values
        ScalableImageIconTest.setScalingFactor(scalingFactor, retinaScaling);
    }

    @Test
    public void loadPngAndSvg()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconScalingTest.class, "icons/icon.png");
        ScalableImageIconTest.assertIconSize(32, icon);
        assertTrue(icon.internalGetIcon() instanceof SVGIconProxy);
    }

    @Test
    public void loadNotScaledPngAndSvg()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconScalingTest.class, "icons/icon.png");
        // doNotScale is called before any size or image query. After it, this resource reports 16,
        // and internalGetIcon turns null, unlike the SVGIconProxy seen in loadPngAndSvg.
        icon.doNotScale();
        ScalableImageIconTest.assertIconSize(16, icon);
        assertNull(icon.internalGetIcon());
    }

    @Test
    public void loadSvg()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconScalingTest.class, "icons/iconSvgOnly.svg");
        ScalableImageIconTest.assertIconSize(48, icon);
        assertTrue(icon.internalGetIcon() instanceof SVGIconProxy);
    }

    @Test
    public void loadNotScaledSvg()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconScalingTest.class, "icons/iconSvgOnly.svg");
        icon.doNotScale();
        ScalableImageIconTest.assertIconSize(24, icon);
        // For this resource the SVGIconProxy survives doNotScale; only the size drops back to 24.
        assertTrue(icon.internalGetIcon() instanceof SVGIconProxy);
    }

    @Test
    public void loadPngIfSvgNotExists()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconScalingTest.class, "icons/iconPngOnly.png");
        ScalableImageIconTest.assertIconSize(32, icon);
        // The internal icon is null here, yet the size is still 32, so the 2.0 factor applies to
        // the raster image as well.
        assertNull(icon.internalGetIcon());
    }

    @Test
    public void loadNotScaledPngIfSvgNotExists()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconScalingTest.class, "icons/iconPngOnly.png");
        icon.doNotScale();
        ScalableImageIconTest.assertIconSize(16, icon);
        assertNull(icon.internalGetIcon());
    }
}
