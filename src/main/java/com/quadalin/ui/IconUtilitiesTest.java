/*
 * Checks IconUtilities conversions of the test image. Rasterising to a BufferedImage keeps the
 * icon's size, and PNG and SVG encoding each produce more than 100 bytes. The gray variant is a
 * different icon of the same size, and a null icon gives null.
 */
package com.quadalin.ui;

import java.awt.image.BufferedImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IconUtilitiesTest
{
    @Test
    public void checkSameSizeOfImage()
    {
        ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.png"));
        BufferedImage image = IconUtilities.toImage(icon);
        assertEquals(image.getWidth(), icon.getIconWidth());
        assertEquals(image.getHeight(), icon.getIconHeight());
    }

    @Test
    public void checkToPng()
    {
        byte[] data = IconUtilities.toPng(new ScalableImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.png")));
        // The 100-byte floor only checks that real image data was written, not its content. The
        // failure message reports the actual length.
        assertTrue("Got " + data.length + " bytes, but expected at least 100", data.length > 100);
    }

    @Test
    public void checkToSvg()
    {
        byte[] data = IconUtilities.toSvg(new ScalableImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.svg")));
        assertTrue("Got " + data.length + " bytes, but expected at least 100", data.length > 100);
    }

    @Test
    public void checkSameSizeOfGrayIcon()
    {
        // A null icon yields null even when the component is also null.
        assertNull(IconUtilities.getGrayIcon(null, null));
        ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.png"));
        ResizableIcon grayIcon = IconUtilities.getGrayIcon(icon, new EmptyComponent());
        assertNotEquals(grayIcon, icon);
        assertNotNull(grayIcon);
        assertEquals(grayIcon.getIconWidth(), icon.getIconWidth());
        assertEquals(grayIcon.getIconHeight(), icon.getIconHeight());
    }
}
