package com.quadalin.ui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.CheckForNull;
import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import org.jfree.svg.SVGGraphics2D;

public final class IconUtilities
{
    private IconUtilities()
    {
    }

    /**
     * @return the icon painted into an image of its size
     */
    public static BufferedImage toImage(Icon icon)
    {
        return toImage(icon, icon.getIconWidth(), icon.getIconHeight());
    }

    /**
     * @return the icon painted into an image of the given size, stretched to fill it
     */
    static BufferedImage toImage(Icon icon, int width, int height)
    {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try
        {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (icon.getIconWidth() > 0 && icon.getIconHeight() > 0)
            {
                g.scale(width / (double) icon.getIconWidth(), height / (double) icon.getIconHeight());
            }
            icon.paintIcon(null, g, 0, 0);
        }
        finally
        {
            g.dispose();
        }
        return image;
    }

    /**
     * @return the icon as PNG bytes
     */
    public static byte[] toPng(Icon icon)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(toImage(icon), "png", out); // NOI18N
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * @return the icon painted into an SVG document, as UTF-8 bytes
     */
    public static byte[] toSvg(Icon icon)
    {
        SVGGraphics2D g = new SVGGraphics2D(icon.getIconWidth(), icon.getIconHeight());
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return g.getSVGDocument().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * @return the look and feel's disabled form of the icon, at the same size; null for null
     */
    @CheckForNull
    public static ResizableIcon getGrayIcon(@CheckForNull ResizableIcon icon, @CheckForNull JComponent component)
    {
        if (icon == null)
        {
            return null;
        }
        Icon imageIcon = icon instanceof ImageIcon ? icon : new ImageIcon(toImage(icon));
        return ResizableIconAdapter.toResizableIcon(UIManager.getLookAndFeel().getDisabledIcon(component, imageIcon));
    }
}
