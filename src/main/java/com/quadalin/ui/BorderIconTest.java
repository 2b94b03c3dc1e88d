/*
 * Checks that an empty border of top 1, left 2, bottom 1, right 2 adds its insets to the icon
 * size. For a 16x16 image the expected 20 and 18 are 16+2+2 and 16+1+1.
 */
package com.quadalin.ui;

import javax.swing.BorderFactory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BorderIconTest
{
    @Test
    public void checkInsets1212()
    {
        ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        BorderIcon bordered = new BorderIcon(icon, BorderFactory.createEmptyBorder(1, 2, 1, 2));
        assertEquals(20, bordered.getIconWidth());
        assertEquals(18, bordered.getIconHeight());
    }
}
