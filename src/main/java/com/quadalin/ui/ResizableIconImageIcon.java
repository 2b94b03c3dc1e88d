package com.quadalin.ui;

import javax.swing.Icon;

/**
 * An image icon that shares the internal icon of another icon and shows it at its own size. An
 * icon without an internal icon is drawn itself.
 */
public class ResizableIconImageIcon extends ScalableImageIcon
{
    private final ScalableImageIcon icon;
    private final int width;
    private final int height;

    public ResizableIconImageIcon(ScalableImageIcon icon)
    {
        this(icon, icon.getIconWidth(), icon.getIconHeight());
    }

    public ResizableIconImageIcon(ScalableImageIcon icon, int width, int height)
    {
        super(icon.internalGetIcon());
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIconWidth()
    {
        return icon.getIconWidth() < 0 ? -1 : width;
    }

    @Override
    public int getIconHeight()
    {
        return icon.getIconHeight() < 0 ? -1 : height;
    }

    @Override
    protected Icon drawingIcon()
    {
        return internalGetIcon() != null ? internalGetIcon() : icon;
    }
}
