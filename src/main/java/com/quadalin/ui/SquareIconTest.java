/*
 * Tests SquareIcon.scale, fit, fitOrCenter and create on the 16-size icon loaded from
 * icons/icon.png. A factor of 1.0, or a target size of 16, returns an icon with an equal image,
 * while doubling to 32 returns a different image. The last three tests start from an icon fitted
 * down to 10, whose scale is below 1, and check the width and the exact scale that the re-fitting
 * calls report. Results are cast to ScalableImageIcon or SquareIcon, so any other return type
 * fails with a ClassCastException.
 */
package com.quadalin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import org.junit.Test;

public class SquareIconTest
{
    @Test
    public void checkSameIconImageIfNoScaling()
    {
        final double scale = 1.0;
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        // With a factor of 1.0, the result reports 16 and shares an equal image with the source.
        final ScalableImageIcon resizedIcon = (ScalableImageIcon)SquareIcon.scale(icon, scale);
        ScalableImageIconTest.assertIconSize(16, resizedIcon);
        assertEquals(resizedIcon.getImage(), icon.getImage());
    }

    /**
     * Scaling to a different size must produce a new image.
     */
    @Test
    public void checkScaledX2()
    {
        final double scale = 2.0;
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        final ScalableImageIcon resizedIcon = (ScalableImageIcon)SquareIcon.scale(icon, scale);
        ScalableImageIconTest.assertIconSize(32, resizedIcon);
        // At 2.0 the result reports 16 × 2 = 32, and its image differs from the source's.
        assertNotEquals(resizedIcon.getImage(), icon.getImage());
    }

    @Test
    public void checkSameIconImageIfSameSize()
    {
        final int size = 16;
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        final ScalableImageIcon resizedIcon = (ScalableImageIcon)SquareIcon.fit(icon, size);
        ScalableImageIconTest.assertIconSize(16, resizedIcon);
        // Fitting to the source's own size of 16 keeps an equal image, just as a factor of 1.0
        // does.
        assertEquals(resizedIcon.getImage(), icon.getImage());
    }

    /**
     * Fitting into a different size must produce a new image.
     */
    @Test
    public void checkSizeX2()
    {
        final int size = 32;
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        final ScalableImageIcon resizedIcon = (ScalableImageIcon)SquareIcon.fit(icon, size);
        ScalableImageIconTest.assertIconSize(32, resizedIcon);
        assertNotEquals(resizedIcon.getImage(), icon.getImage());
    }

    @Test
    public void scaledDown()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        final SquareIcon resizedIcon = (SquareIcon)SquareIcon.fit(icon, 10);
        // Fitting into 10, smaller than the source's 16, yields a scale below 1.
        assertTrue(resizedIcon.getScale() < 1);

        // Re-fitting to 16 gives width 16 and a scale of exactly 1.0 (delta 0), not the 1.6 that
        // 16/10 would give.
        final SquareIcon rescaledIcon = (SquareIcon)SquareIcon.fitOrCenter(resizedIcon, 16);
        assertEquals(16, rescaledIcon.getIconWidth());
        assertEquals(1.0, rescaledIcon.getScale(), 0);
    }

    @Test
    public void scaledDownWithMaxFactor2Size32()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        final SquareIcon resizedIcon = (SquareIcon)SquareIcon.fit(icon, 10);
        assertTrue(resizedIcon.getScale() < 1);

        // The maximum factor argument is 2.0; the result is 32 wide and reports a scale of exactly
        // 2.0.
        final SquareIcon rescaledIcon = (SquareIcon)SquareIcon.create(resizedIcon, 32, 2.0);
        assertEquals(32, rescaledIcon.getIconWidth());
        assertEquals(2.0, rescaledIcon.getScale(), 0);
    }

    @Test
    public void scaledDownWithMaxFactor2Size50()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        final SquareIcon resizedIcon = (SquareIcon)SquareIcon.fit(icon, 10);
        assertTrue(resizedIcon.getScale() < 1);

        // At a target of 50 the scale still reads exactly 2.0, the same as at 32, so the reported
        // scale does not grow with the target size.
        final SquareIcon rescaledIcon = (SquareIcon)SquareIcon.create(resizedIcon, 50, 2.0);
        assertEquals(50, rescaledIcon.getIconWidth());
        assertEquals(2.0, rescaledIcon.getScale(), 0);
    }
}
