/*
 * Paints the wrapped icon at half opacity over what lies beneath, keeping the wrapped icon's size.
 */
package com.quadalin.ui;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * An icon painted translucent, at its own size.
 */
public class AlphaCompositeIcon extends ResizableIconAdapter
{
    private static final float ALPHA = 0.5f;

    public AlphaCompositeIcon(Icon icon)
    {
        super(icon);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // Painting through a copy keeps the translucent composite out of the caller's graphics;
        // the finally disposes the copy even when painting throws.
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ALPHA));
            super.paintIcon(c, g2, x, y);
        }
        finally
        {
            g2.dispose();
        }
    }
}
