package com.quadalin.ui;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import org.junit.Test;

/**
 * Each size comes from a PNG of exactly that size, else from the SVG, else from the PNG scaled.
 * The resources are squares of one colour, so the colour tells which file drew: pair.png 20 px
 * green beside pair.svg 20 px blue, two.png 12 px orange beside two@2x.png 24 px magenta.
 */
public class ScalableImageIconSizesTest
{
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE = 0xFF0000FF;
    private static final int MAGENTA = 0xFFFF00FF;

    private final double scalingFactor = HiDPIScaleUtilities.getScalingFactor();
    private final int retinaScaling = RetinaUtilities.getRetinaScaling();

    @After
    public void restoreScaling()
    {
        ScalableImageIconTest.setScalingFactor(scalingFactor, retinaScaling);
    }

    private static int centre(Icon icon)
    {
        BufferedImage image = IconUtilities.toImage(icon);
        return image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
    }

    @Test
    public void drawOtherSizesFromSvg()
    {
        ScalableImageIconTest.setScalingFactor(1.0, 1);
        ScalableImageIcon pair = new ScalableImageIcon(ScalableImageIconSizesTest.class, "sizes/pair.png");
        assertEquals(GREEN, centre(pair));
        // SquareIcon paints the icon under a scaled graphics, where the SVG draws rather than the
        // PNG stretching.
        assertEquals(BLUE, centre(SquareIcon.fit(pair, 64)));
        assertEquals(BLUE, centre(SquareIcon.scale(pair, 3)));
        // Without the SVG, the stretched PNG is all there is.
        pair.doNotScale();
        assertEquals(GREEN, centre(SquareIcon.fit(pair, 64)));
    }

    @Test
    public void takeDoubleSizePngAtItsSize()
    {
        ScalableImageIconTest.setScalingFactor(2.0, 1);
        ScalableImageIcon two = new ScalableImageIcon(ScalableImageIconSizesTest.class, "sizes/two.png");
        assertEquals(24, two.getIconWidth());
        assertEquals(MAGENTA, centre(new ImageIcon(two.getImage())));
    }
}
