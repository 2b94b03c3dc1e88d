package com.quadalin.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.annotation.CheckForNull;
import javax.swing.Icon;

/**
 * Shows any icon as a resizable one, at the icon's size; the base of the icons that paint over
 * another icon.
 */
public class ResizableIconAdapter implements ResizableIcon
{
    private final Icon icon;

    protected ResizableIconAdapter(Icon icon)
    {
        this.icon = icon;
    }

    /**
     * @return a resizable icon as it is, any other icon wrapped; null for null
     */
    @CheckForNull
    public static ResizableIcon toResizableIcon(@CheckForNull Icon icon)
    {
        return icon == null || icon instanceof ResizableIcon ? (ResizableIcon) icon : new ResizableIconAdapter(icon);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        icon.paintIcon(c, g, x, y);
    }

    @Override
    public int getIconWidth()
    {
        return icon.getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        return icon.getIconHeight();
    }
}
