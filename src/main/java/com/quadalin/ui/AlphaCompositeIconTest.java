/*
 * Checks that a DoubleIcon pairing the test image icon with a copy fitted to 32 pixels reports the
 * same width and height as the first icon.
 */
package com.quadalin.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlphaCompositeIconTest
{

    @Test
    public void checkSameSize()
    {
        ResizableIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.png"));
        ResizableIcon fitted = SquareIcon.fit(icon, 32);
        DoubleIcon twice = new DoubleIcon(icon, fitted);
        assertEquals(twice.getIconWidth(), icon.getIconWidth());
        assertEquals(twice.getIconHeight(), icon.getIconHeight());
    }
}
