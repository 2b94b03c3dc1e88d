package com.quadalin.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Two icons painted one over the other, at the size of the first.
 */
public class DoubleIcon extends ResizableIconAdapter
{
    private final Icon second;

    public DoubleIcon(Icon first, Icon second)
    {
        super(first);
        this.second = second;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        super.paintIcon(c, g, x, y);
        second.paintIcon(c, g, x, y);
    }
}
