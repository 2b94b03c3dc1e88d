/*
 * Checks that an AlphaCompositeIcon built from the test image reports exactly the width and height
 * of the icon it wraps.
 */
package com.quadalin.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleIconTest
{
    @Test
    public void checkSameSize()
    {
        ResizableIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.png"));
        AlphaCompositeIcon composite = new AlphaCompositeIcon(icon);
        assertEquals(composite.getIconWidth(), icon.getIconWidth());
        assertEquals(composite.getIconHeight(), icon.getIconHeight());
    }
}
