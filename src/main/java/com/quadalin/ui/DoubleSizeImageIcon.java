package com.quadalin.ui;

import javax.annotation.CheckForNull;
import javax.swing.Icon;

/**
 * A multi-resolution icon at the smaller icon's size, whose image of twice the size comes from the
 * larger icon, or from the smaller one when there is none.
 */
public class DoubleSizeImageIcon extends ScalableImageIcon
{
    private final ScalableImageIcon smaller;
    @CheckForNull
    private final ScalableImageIcon larger;

    public DoubleSizeImageIcon(ScalableImageIcon smaller, @CheckForNull ScalableImageIcon larger)
    {
        super(smaller);
        this.smaller = smaller;
        this.larger = larger;
    }

    @Override
    public int getIconWidth()
    {
        return smaller.getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        return smaller.getIconHeight();
    }

    @Override
    protected Icon doubleSizeIcon()
    {
        return larger != null ? larger : smaller;
    }
}
