package com.quadalin.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Placement of dialog windows.
 */
public final class Dialog
{
    private Dialog()
    {
    }

    /**
     * Moves a window's location so that the window fits in the monitor less its insets.
     *
     * @return the new location
     */
    public static Point recalculateLocationToFit(Point location, Dimension size, Rectangle monitor, Insets screenInsets)
    {
        int left = monitor.x + screenInsets.left;
        int top = monitor.y + screenInsets.top;
        int right = monitor.x + monitor.width - screenInsets.right;
        int bottom = monitor.y + monitor.height - screenInsets.bottom;
        int x = Math.max(left, Math.min(location.x, right - size.width));
        int y = Math.max(top, Math.min(location.y, bottom - size.height));
        return new Point(x, y);
    }
}
