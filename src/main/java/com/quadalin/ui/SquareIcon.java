package com.quadalin.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.Icon;

/**
 * An icon scaled and centred in a square. The scale is measured against the original icon, also
 * when a square icon is made from another one.
 */
public class SquareIcon extends ScalableImageIcon
{
    private final ResizableIcon original;
    private final double scale;
    private final int size;

    private SquareIcon(ResizableIcon original, double scale, int size)
    {
        super((ResizableIcon) null);
        this.original = original;
        this.scale = scale;
        this.size = size;
    }

    /**
     * @return the icon scaled to fit the square of the size
     */
    public static ResizableIcon fit(ResizableIcon icon, int size)
    {
        ResizableIcon original = original(icon);
        return new SquareIcon(original, size / (double) originalSide(original), size);
    }

    /**
     * @return the icon scaled by the factor
     */
    public static ResizableIcon scale(ResizableIcon icon, double factor)
    {
        ResizableIcon original = original(icon);
        double scale = icon instanceof SquareIcon ? ((SquareIcon) icon).scale * factor : factor;
        return new SquareIcon(original, scale, (int) Math.round(originalSide(original) * scale));
    }

    /**
     * @return the icon scaled down to fit the square of the size when it is larger, else centred in
     *         it at its original size
     */
    public static ResizableIcon fitOrCenter(ResizableIcon icon, int size)
    {
        return create(icon, size, 1.0);
    }

    /**
     * @return the icon scaled to fit the square of the size, by at most the factor, and centred in
     *         it
     */
    public static ResizableIcon create(ResizableIcon icon, int size, double maxFactor)
    {
        ResizableIcon original = original(icon);
        return new SquareIcon(original, Math.min(maxFactor, size / (double) originalSide(original)), size);
    }

    private static ResizableIcon original(ResizableIcon icon)
    {
        return icon instanceof SquareIcon ? ((SquareIcon) icon).original : icon;
    }

    private static int originalSide(ResizableIcon original)
    {
        return Math.max(original.getIconWidth(), original.getIconHeight());
    }

    public double getScale()
    {
        return scale;
    }

    @Override
    public int getIconWidth()
    {
        return original.getIconWidth() < 0 ? -1 : size;
    }

    @Override
    public int getIconHeight()
    {
        return original.getIconHeight() < 0 ? -1 : size;
    }

    /**
     * A scale of 1 in a square of the original's size keeps the original's very image.
     */
    @Override
    protected Image createImage()
    {
        if (scale == 1.0 && size == originalSide(original) && original instanceof ScalableImageIcon
                && original.getIconWidth() == original.getIconHeight())
        {
            return ((ScalableImageIcon) original).getImage();
        }
        return super.createImage();
    }

    @Override
    protected Icon drawingIcon()
    {
        return new Icon()
        {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y)
            {
                Graphics2D g2 = (Graphics2D) g.create();
                try
                {
                    g2.translate(x + (size - original.getIconWidth() * scale) / 2, y + (size - original.getIconHeight() * scale) / 2);
                    g2.scale(scale, scale);
                    original.paintIcon(c, g2, 0, 0);
                }
                finally
                {
                    g2.dispose();
                }
            }

            @Override
            public int getIconWidth()
            {
                return size;
            }

            @Override
            public int getIconHeight()
            {
                return size;
            }
        };
    }
}
