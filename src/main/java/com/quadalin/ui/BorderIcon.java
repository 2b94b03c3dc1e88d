/*
 * Paints an icon shifted in by a border's insets, then the border around it, and reports the
 * icon's size grown by those insets.
 */
package com.quadalin.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.border.Border;

/**
 * An icon with a border around it: its size is the icon's plus the border's insets.
 */
public class BorderIcon implements ResizableIcon
{
    /**
     * Borders compute insets against a component, so this stands in when the caller passes null;
     * both size methods always use it.
     */
    private static final Component BORDER_OWNER = new EmptyComponent();

    private final Icon icon;
    private final Border border;

    public BorderIcon(Icon icon, Border border)
    {
        this.icon = icon;
        this.border = border;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Insets insets = border.getBorderInsets(c != null ? c : BORDER_OWNER);
        icon.paintIcon(c, g, x + insets.left, y + insets.top);
        // Painted after the icon, the border covers any icon pixels beneath it; for example, a
        // 16-pixel icon with insets of 2 on each side gives a 20-pixel square.
        border.paintBorder(c != null ? c : BORDER_OWNER, g, x, y, getIconWidth(), getIconHeight());
    }

    @Override
    public int getIconWidth()
    {
        Insets insets = border.getBorderInsets(BORDER_OWNER);
        return icon.getIconWidth() + insets.left + insets.right;
    }

    @Override
    public int getIconHeight()
    {
        Insets insets = border.getBorderInsets(BORDER_OWNER);
        return icon.getIconHeight() + insets.top + insets.bottom;
    }
}
