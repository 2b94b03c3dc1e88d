/*
 * Checks how Dialog.recalculateLocationToFit moves a 400x300 dialog so that it lies within one
 * monitor's bounds minus its insets. The monitors sit at the origin, left of it, above-left of it
 * and right of it. A location that already fits comes back unchanged. Otherwise the dialog is
 * pulled back until its far edge meets the usable edge on that axis. In the normal monitor, a
 * location before the top-left corner is clamped to (0, 0).
 */
package com.quadalin.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

//for {@link Dialog#recalculateLocationToFit(Point, Dimension, Rectangle, Insets)}
public class DialogTest
{
    /**
     * Every monitor is 2000x1000 and they differ only in origin, so each expected point is the
     * normal-monitor result shifted by that origin.
     */
    private Rectangle normalMonitor = new Rectangle(0, 0, 2000, 1000);
    private Rectangle negativeMonitor = new Rectangle(-2000, 0, 2000, 1000);
    private Rectangle negativeMonitorWithNegativeY = new Rectangle(-2000, -1000, 2000, 1000);
    private Rectangle positiveMonitor = new Rectangle(2000, 0, 2000, 1000);
    /**
     * Only the bottom inset is set, to 50 pixels, so the usable height is 950 and the dialog's
     * bottom may reach the monitor's y plus 950.
     */
    private Insets screenInsets = new Insets(0, 0, 50, 0);

    @Test
    public void keepLocationInNormalMonitor()
    {
        Point p = new Point(100, 100);
        assertEquals(p, Dialog.recalculateLocationToFit(p, new Dimension(400, 300), normalMonitor, screenInsets));
    }

    @Test
    public void changeLocationXInNormalMonitor()
    {
        // x: 1800 + 400 = 2200 passes the right edge 2000, so x becomes 2000 - 400 = 1600. y: 100
        // + 300 = 400 fits within 950 and stays 100.
        Point p = Dialog.recalculateLocationToFit(new Point(1800, 100), new Dimension(400, 300), normalMonitor, screenInsets);
        assertEquals(new Point(1600, 100), p);
    }

    @Test
    public void changeLocationXYInNormalMonitor()
    {
        // y: 800 + 300 = 1100 passes the usable bottom 1000 - 50 = 950, so y becomes 950 - 300 =
        // 650.
        Point p = Dialog.recalculateLocationToFit(new Point(1800, 800), new Dimension(400, 300), normalMonitor, screenInsets);
        assertEquals(new Point(1600, 650), p);
    }

    @Test
    public void changeLocationXYInNormalMonitorIfOutOfScreenByLocation()
    {
        // Both coordinates lie before the monitor origin and are clamped to it.
        Point p = Dialog.recalculateLocationToFit(new Point(-10, -10), new Dimension(400, 300), normalMonitor, screenInsets);
        assertEquals(new Point(0, 0), p);
    }

    @Test
    public void keepLocationInNegativeMonitor()
    {
        Point p = new Point(-800, 100);
        assertEquals(p, Dialog.recalculateLocationToFit(p, new Dimension(400, 300), negativeMonitor, screenInsets));
    }

    @Test
    public void changeLocationXInNegativeMonitor()
    {
        Point p = Dialog.recalculateLocationToFit(new Point(-200, 100), new Dimension(400, 300), negativeMonitor, screenInsets);
        assertEquals(new Point(-400, 100), p);
    }

    @Test
    public void changeLocationXYInNegativeMonitor()
    {
        Point p = Dialog.recalculateLocationToFit(new Point(-200, 800), new Dimension(400, 300), negativeMonitor, screenInsets);
        assertEquals(new Point(-400, 650), p);
    }

    @Test
    public void keepLocationInPositiveMonitor()
    {
        Point p = new Point(2800, 100);
        assertEquals(p, Dialog.recalculateLocationToFit(p, new Dimension(400, 300), positiveMonitor, screenInsets));
    }

    @Test
    public void changeLocationXInPositiveMonitor()
    {
        Point p = Dialog.recalculateLocationToFit(new Point(3800, 100), new Dimension(400, 300), positiveMonitor, screenInsets);
        assertEquals(new Point(3600, 100), p);
    }

    @Test
    public void changeLocationXYInPositiveMonitor()
    {
        Point p = Dialog.recalculateLocationToFit(new Point(3800, 800), new Dimension(400, 300), positiveMonitor, screenInsets);
        assertEquals(new Point(3600, 650), p);
    }

    @Test
    public void keepLocationInNegativeMonitorWithNegativeY()
    {
        Point p = new Point(-800, -800);
        assertEquals(p, Dialog.recalculateLocationToFit(p, new Dimension(400, 300), negativeMonitorWithNegativeY, screenInsets));
    }

    @Test
    public void changeLocationXYInNegativeMonitorWithNegativeY()
    {
        // The usable bottom is -1000 + 1000 - 50 = -50, so y = -50 - 300 = -350. The right edge is
        // 0, so x = 0 - 400 = -400.
        Point p = Dialog.recalculateLocationToFit(new Point(-200, -200), new Dimension(400, 300), negativeMonitorWithNegativeY, screenInsets);
        assertEquals(new Point(-400, -350), p);
    }
}
