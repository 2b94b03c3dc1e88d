package com.quadalin.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleIconTest
{
    @Test
    public void checkSameSize()
    {
        ResizableIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.png"));
        AlphaCompositeIcon twice = new AlphaCompositeIcon(icon);
        // Wrapping a single icon must keep its width and height unchanged.
        assertEquals(twice.getIconWidth(), icon.getIconWidth());
        assertEquals(twice.getIconHeight(), icon.getIconHeight());
    }
}
