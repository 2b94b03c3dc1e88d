/*
 * Core tests of ScalableImageIcon at scaling factor 1.0 and retina scaling 1, so the sizes 16 and
 * 24 are the unscaled ones. They cover each way of building an icon: a class-relative or absolute
 * resource path, a file path, a URL (including an mdp URL built by ResourceHandler), raw bytes
 * with or without a URI, an Image, wrapping through ResizableIconImageIcon, and conversion through
 * toImageIcon. The class also provides static helpers that the other icon test classes call:
 * assertIconSize checks both the image dimensions and the reported icon dimensions, and
 * setScalingFactor writes the two private static scaling fields by reflection. setup saves the
 * current factors before forcing them, and cleanup writes them back.
 */
package com.quadalin.ui;

import com.quadalin.protocol.mdp.Handler;
import com.quadalin.protocol.mdp.ResourceHandler;
import com.quadalin.utils.Utilities;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.AfterClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScalableImageIconTest
{
    /**
     * Defaults only; setup replaces both with the values in effect before this class runs, so
     * cleanup can restore them.
     */
    static double scalingFactor   = 1.0;
    static int    retinaScaling = 1;

    @BeforeClass
    public static void setup()
    {
        // Runs once before any test, ahead of the mdp tests that turn a ResourceHandler URI into a
        // URL.
        Handler.register();

        // store current values
        scalingFactor = HiDPIScaleUtilities.getScalingFactor();
        retinaScaling = RetinaUtilities.getRetinaScaling();
        // Forces the unscaled state so that the expected sizes of 16 and 24 hold whatever display
        // the tests run on.
        setScalingFactor(1.0, 1);
    }

    @AfterClass
    public static void cleanup()
    {
        // restore current values
        setScalingFactor(scalingFactor, retinaScaling);
    }

    @Test
    public void loadPngFromClassByShortName()
    {
        // The test class sits in com.quadalin.ui, so the relative name "icons/icon.png" resolves
        // to this absolute path, and getLocation returns it.
        final String location = "/com/quadalin/ui/icons/icon.png"; // NOI18N
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconTest.class, "icons/icon.png"); // NOI18N
        assertEquals(location, icon.getLocation());
        assertIconSize(16, icon);
    }

    @Test
    public void loadPngFromClassByQualifiedName()
    {
        final String location = "/com/quadalin/ui/icons/icon.png"; // NOI18N
        // Passing the absolute path yields the same location string as the relative form in the
        // previous test.
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconTest.class, location);
        assertEquals(location, icon.getLocation());
        assertIconSize(16, icon);
    }

    @Test
    public void loadPngFromFile() throws IOException
    {
        // Copies the classpath PNG into a temporary file so it can be loaded by file path; an icon
        // built this way reports a null location.
        File f = File.createTempFile("pre", ".png"); // NOI18N
        Utilities.copy(ScalableImageIconTest.class.getResourceAsStream("icons/icon.png"), new FileOutputStream(f));// NOI18N
        final ScalableImageIcon icon = ScalableImageIcon.create(f.getAbsolutePath());
        assertNull(icon.getLocation());
        assertIconSize(16, icon);
    }

    @Test
    public void loadSvgFromClass()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconTest.class, "icons/icon.svg"); // NOI18N
        assertIconSize(24, icon);
    }

    @Test
    public void loadFromResizableIcon()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconTest.class, "icons/icon.svg"); // NOI18N
        // Wrapping keeps the very same internal icon and the 24 size, but the wrapper reports no
        // location.
        final ScalableImageIcon iicon = new ResizableIconImageIcon(icon);
        assertNull(iicon.getLocation());
        assertIconSize(24, iicon);
        assertEquals(icon.internalGetIcon(), iicon.internalGetIcon());
    }

    @Test
    public void loadFromResizableIconWithWidthHeight()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconTest.class, "icons/icon.svg"); // NOI18N
        // The explicit 50 × 50 overrides the source's 24 in both the image and the icon
        // dimensions.
        final ScalableImageIcon iicon = new ResizableIconImageIcon(icon, 50, 50);
        assertNull(iicon.getLocation());
        assertIconSize(50, iicon);
        assertEquals(icon.internalGetIcon(), iicon.internalGetIcon());
    }

    @Test
    public void loadFromResizableIconAndImage()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconTest.class, "icons/icon.svg"); // NOI18N
        final Image imagePng = Toolkit.getDefaultToolkit().createImage(ScalableImageIconTest.class.getResource("icons/icon.png")); // NOI18N
        // When an image and an icon are combined, the size comes from the image (16, not the SVG's
        // 24). getImage returns that image, and internalGetIcon returns the passed
        // ScalableImageIcon itself rather than its inner icon.
        final ScalableImageIcon iicon = new ScalableImageIcon(imagePng, icon);
        assertNull(iicon.getLocation());
        assertIconSize(16, iicon);
        assertEquals(imagePng, iicon.getImage());
        assertEquals(icon, iicon.internalGetIcon());
    }

    @Test
    public void loadFromImage()
    {
        final Image image = Toolkit.getDefaultToolkit().createImage(ScalableImageIconTest.class.getResource("icons/icon.png")); // NOI18N
        final ScalableImageIcon ii = new ScalableImageIcon(image);
        assertNull(ii.getLocation());
        assertIconSize(16, ii);
        assertEquals(image, ii.getImage());
        assertNull(ii.internalGetIcon());
    }

    @Test
    public void loadFromPngByteArray() throws IOException
    {
        final byte[] bytes = Utilities.toByteArray(ScalableImageIconTest.class.getResource("icons/icon.png").openStream()); // NOI18N
        // PNG bytes load without a URI and report 16, with no internal icon.
        final ScalableImageIcon ii = new ScalableImageIcon(bytes);
        assertNull(ii.getLocation());
        assertIconSize(16, ii);
        assertNull(ii.internalGetIcon());
    }

    @Test
    public void loadFromSvgByteArray() throws IOException
    {
        final byte[] bytes = Utilities.toByteArray(ScalableImageIconTest.class.getResource("icons/icon.svg").openStream()); // NOI18N
        final ScalableImageIcon ii = new ScalableImageIcon(bytes);
        assertNull(ii.getLocation());
        // The same bytes do yield 24 and a non-null internal icon once a URI is supplied, as
        // loadFromSvgByteArrayWithUri shows.
        assertIconSize(-1, ii); // image not created if no URI
        assertNull(ii.internalGetIcon());
    }

    @Test
    public void loadFromPngByteArrayWithUri() throws IOException, URISyntaxException
    {
        final URL resource = ScalableImageIconTest.class.getResource("icons/icon.png"); // NOI18N
        final byte[] bytes = Utilities.toByteArray(resource.openStream());
        final ScalableImageIcon ii = new ScalableImageIcon(bytes, resource.toURI());
        assertNull(ii.getLocation());
        assertIconSize(16, ii);
        assertNull(ii.internalGetIcon());
    }

    @Test
    public void loadFromSvgByteArrayWithUri() throws IOException, URISyntaxException
    {
        final URL resource = ScalableImageIconTest.class.getResource("icons/icon.svg"); // NOI18N
        final byte[] bytes = Utilities.toByteArray(resource.openStream());
        final ScalableImageIcon ii = new ScalableImageIcon(bytes, resource.toURI());
        assertNull(ii.getLocation());
        assertIconSize(24, ii);
        assertNotNull(ii.internalGetIcon());
    }

    @Test
    public void loadPngFromUrl() throws IOException, URISyntaxException
    {
        final URL resource = ScalableImageIconTest.class.getResource("icons/icon.png"); // NOI18N
        final ScalableImageIcon ii = new ScalableImageIcon(resource);
        assertNull(ii.getLocation());
        // getURL returns the URL that was passed in, while getLocation stays null.
        assertEquals(resource, ii.getURL());
        assertIconSize(16, ii);
        assertNull(ii.internalGetIcon());
    }

    @Test
    public void loadSvgFromUrl() throws IOException, URISyntaxException
    {
        final URL resource = ScalableImageIconTest.class.getResource("icons/icon.svg"); // NOI18N
        final ScalableImageIcon ii = new ScalableImageIcon(resource);
        assertEquals(resource, ii.getURL());
        assertNull(ii.getLocation());
        assertIconSize(24, ii);
        assertNotNull(ii.internalGetIcon());
    }

    @Test
    public void loadFromMdpURL() throws IOException, URISyntaxException
    {
        final String path = "/com/quadalin/ui/icons/icon.png"; //NOI18N
        // Turns the classpath path into an mdp URI; loading through its URL gives the same 16
        // width as loading by class and path.
        final URI uri = ResourceHandler.createURI(path);
        final ScalableImageIcon imageIcon = new ScalableImageIcon(uri.toURL());
        assertEquals(16, imageIcon.getIconWidth());
    }

    @Test
    public void toImageScalableImageIcon() throws IOException, URISyntaxException
    {
        // The casts choose which toImageIcon overload receives null; both overloads return null
        // for it.
        assertNull(ScalableImageIcon.toImageIcon((ScalableImageIcon)null));
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconTest.class, "icons/icon.png"); // NOI18N
        // A ScalableImageIcon passed to toImageIcon comes back equal to the argument.
        assertEquals(icon, ScalableImageIcon.toImageIcon(icon));
    }

    @Test
    public void toImageSimpleIcon() throws IOException, URISyntaxException
    {
        assertNull(ScalableImageIcon.toImageIcon((Icon)null));
        // A plain Swing ImageIcon is converted into a ScalableImageIcon that keeps the PNG's 16
        // size.
        final Icon simpleIcon = new ImageIcon(ScalableImageIconTest.class.getResource("icons/icon.png")); // NOI18N
        final ScalableImageIcon converted = ScalableImageIcon.toImageIcon(simpleIcon);
        assertIconSize(16, converted);
    }

    @Test
    public void loadFromMissingSvg()
    {
        // ScalableImageIconRetinaTest is in the same package, so the resource path resolves under
        // the same icons folder. A missing resource leaves getImage null and both dimensions at
        // -1.
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/missing.svg"); // NOI18N
        assertNull(icon.getImage());
        assertEquals(-1, icon.getIconWidth());
        assertEquals(-1, icon.getIconHeight());
    }

    @Test
    public void loadFromMissingSvgWithoutSize()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/missing.svg"); // NOI18N
        // Wrapping an icon whose resource is missing keeps -1 and a null image.
        final ScalableImageIcon iicon = new ResizableIconImageIcon(icon);
        assertEquals(-1, iicon.getIconWidth());
        assertEquals(-1, iicon.getIconHeight());
        assertNull(iicon.getImage());
    }

    @Test
    public void loadFromMissingSvgWithSize()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/missing.svg"); // NOI18N
        // An explicit 32 × 32 does not apply when the source is missing; both dimensions stay -1.
        final ScalableImageIcon iicon = new ResizableIconImageIcon(icon, 32, 32);
        assertEquals(-1, iicon.getIconWidth());
        assertEquals(-1, iicon.getIconHeight());
        assertNull(iicon.getImage());
    }

    @Test
    public void loadFromMissingPng()
    {
        final ScalableImageIcon icon = new ScalableImageIcon(ScalableImageIconRetinaTest.class, "icons/missing.png"); // NOI18N
        assertNull(icon.getImage());
        assertEquals(-1, icon.getIconWidth());
        assertEquals(-1, icon.getIconHeight());
    }

    @Test
    public void loadFromMissingMdpUrl() throws URISyntaxException, MalformedURLException
    {
        final String path = "/com/quadalin/ui/icons/missing.png"; //NOI18N
        final URI uri = ResourceHandler.createURI(path);
        // A missing resource reached through an mdp URL still yields a non-null image, unlike the
        // missing classpath resource above, but both dimensions are -1.
        final ScalableImageIcon icon = new ScalableImageIcon(uri.toURL());
        assertNotNull(icon.getImage());
        assertEquals(-1, icon.getIconWidth());
        assertEquals(-1, icon.getIconHeight());
    }

    /**
     * First checks that getImage is non-null and that its width and height, read with a null
     * observer, equal size. Image.getWidth returns -1 while a width is unknown, so size -1 means
     * the image exists but has no dimensions. It then checks the icon dimensions through the
     * ResizableIcon overload.
     */
    public static void assertIconSize(int size, ScalableImageIcon icon)
    {
        final Image image = icon.getImage();
        assertNotNull(image);
        assertEquals(size, image.getWidth(null));
        assertEquals(size, image.getHeight(null));
        // Without the cast, this call would resolve to this same, more specific overload and
        // recurse forever.
        assertIconSize(size, (ResizableIcon)icon);
    }

    public static void assertIconSize(int size, ResizableIcon icon)
    {
        assertEquals(size, icon.getIconWidth());
        assertEquals(size, icon.getIconHeight());
    }

    /**
     * Writes the private static fields named scalingFactor and retinaScaling by reflection, using
     * a null target because they are static. Field.set unboxes the double and int values. If
     * either field is renamed or not accessible, the calling test fails with the exception
     * message.
     */
    public static void setScalingFactor(double scalingFactor, int retinaScaling)
    {
        try
        {
            Field f = HiDPIScaleUtilities.class.getDeclaredField("scalingFactor");
            f.setAccessible(true);
            f.set(null, scalingFactor);

            f = RetinaUtilities.class.getDeclaredField("retinaScaling");
            f.setAccessible(true);
            f.set(null, retinaScaling);
        }
        catch (NoSuchFieldException | IllegalAccessException e)
        {
            fail(e.getMessage());
        }
    }

    /**
     * Checks that size queries, and painting at (0,0) and at (2·width, 2·height), all leave
     * internalSuperGetImage null, meaning these calls do not populate the superclass image.
     */
    private void assertImageIsNotLoaded(int width, int height, ScalableImageIcon scalableImageIcon)
    {
        assertEquals(width, scalableImageIcon.getIconWidth());
        assertNull(scalableImageIcon.internalSuperGetImage());
        assertEquals(height, scalableImageIcon.getIconHeight());
        assertNull(scalableImageIcon.internalSuperGetImage());

        final Component comp = new EmptyComponent();
        final Graphics graphics = comp.getGraphics();
        scalableImageIcon.paintIcon(comp, graphics, 0, 0);
        assertNull(scalableImageIcon.internalSuperGetImage());

        scalableImageIcon.paintIcon(comp, graphics, width * 2, height * 2);
        assertNull(scalableImageIcon.internalSuperGetImage());
    }
}
