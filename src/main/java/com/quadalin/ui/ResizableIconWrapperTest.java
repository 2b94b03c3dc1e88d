/*
 * Checks ResizableIconAdapter.toResizableIcon. An icon that already is a ResizableIcon comes back
 * equal to itself. A plain Swing ImageIcon is wrapped in a different object that keeps its width
 * and height.
 */
package com.quadalin.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ResizableIconWrapperTest
{
    @Test
    public void checkSameIcon()
    {
        ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/icon.png");
        assertEquals(ResizableIconAdapter.toResizableIcon(icon), icon);
    }

    @Test
    public void checkSameSize()
    {
        Icon icon = new ImageIcon(ScalableImageIconRetinaTest.class.getResource("icons/icon.png"));
        ResizableIcon resizableIcon = ResizableIconAdapter.toResizableIcon(icon);
        // Inequality shows that a wrapper was made rather than the argument being returned.
        assertNotEquals(resizableIcon, icon);
        assertEquals(resizableIcon.getIconWidth(), icon.getIconWidth());
        assertEquals(resizableIcon.getIconHeight(), icon.getIconHeight());
    }
}
