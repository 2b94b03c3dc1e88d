package com.quadalin.ui;

import com.quadalin.imageio.svg.SVGIconProxy;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.BaseMultiResolutionImage;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

import javax.annotation.CheckForNull;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An image icon from a PNG or an SVG, shown at its native size times
 * {@link HiDPIScaleUtilities#getScalingFactor()}.
 * <p>
 * A class resource {@code name.png} also looks for {@code name@2x.png} and {@code name.svg} beside
 * it. An SVG found there becomes the internal icon. Each size comes from a PNG of exactly that size,
 * else from the internal icon, else from the PNG scaled; painting takes the size that the graphics'
 * transform needs, so the internal icon draws in vectors where no PNG fits. When retina scaling is
 * defined, {@link #getImage()} is a multi-resolution image of the image and one of twice its size.
 * The image is made when first asked for.
 */
public class ScalableImageIcon extends ImageIcon implements ResizableIcon
{
    private static final String PNG = ".png"; // NOI18N
    private static final String SVG = ".svg"; // NOI18N
    private static final String DOUBLE_SIZE = "@2x"; // NOI18N

    @CheckForNull
    private final String location;
    @CheckForNull
    private final URL url;
    @CheckForNull
    private final Image source;
    @CheckForNull
    private final Image doubleSizeSource;
    @CheckForNull
    private ResizableIcon internalIcon;
    private final boolean internalIconBacksSource;
    private boolean scaled = true;
    private boolean sourceLoaded;
    private boolean imageCreated;
    @CheckForNull
    private Image image;

    /**
     * @param name a resource name relative to the class's package, or absolute when it starts with
     *            {@code /}
     */
    public ScalableImageIcon(Class<?> resourceClass, String name)
    {
        this(absolutePath(resourceClass, name), resourceClass);
    }

    private ScalableImageIcon(String location, Class<?> resourceClass)
    {
        this(location, null, isSvg(location) ? null : resourceClass.getResource(location),
             isSvg(location) ? null : resourceClass.getResource(sibling(location, DOUBLE_SIZE + PNG)),
             resourceClass.getResource(isSvg(location) ? location : sibling(location, SVG)), !isSvg(location));
    }

    public ScalableImageIcon(URL url)
    {
        this(null, url, isSvg(url.getPath()) ? null : url, null, isSvg(url.getPath()) ? url : null, false);
    }

    private ScalableImageIcon(@CheckForNull String location, @CheckForNull URL url, @CheckForNull URL sourceUrl,
                              @CheckForNull URL doubleSizeSource, @CheckForNull URL svg, boolean svgBacksSource)
    {
        this.location = location;
        this.url = url;
        this.source = sourceUrl == null ? null : Toolkit.getDefaultToolkit().createImage(sourceUrl);
        this.doubleSizeSource = doubleSizeSource == null ? null : Toolkit.getDefaultToolkit().createImage(doubleSizeSource);
        this.internalIcon = svg == null ? null : new SVGIconProxy(svg);
        this.internalIconBacksSource = svgBacksSource && svg != null && sourceUrl != null;
    }

    public ScalableImageIcon(Image image)
    {
        this(image, null);
    }

    /**
     * @param icon the internal icon, which draws the image at other sizes
     */
    public ScalableImageIcon(@CheckForNull Image image, @CheckForNull ResizableIcon icon)
    {
        this.location = null;
        this.url = null;
        this.source = image;
        this.doubleSizeSource = null;
        this.internalIcon = icon;
        this.internalIconBacksSource = false;
    }

    /**
     * @param bytes an image in a format the toolkit reads
     */
    public ScalableImageIcon(byte[] bytes)
    {
        this(Toolkit.getDefaultToolkit().createImage(bytes));
    }

    /**
     * @param uri where the bytes come from; an {@code .svg} URI reads them as SVG
     */
    public ScalableImageIcon(byte[] bytes, URI uri)
    {
        this(isSvg(uri.getPath()) ? null : Toolkit.getDefaultToolkit().createImage(bytes),
             isSvg(uri.getPath()) ? new SVGIconProxy(bytes, uri) : null);
    }

    /**
     * An icon of its own size drawn by the internal icon, for the icons built on other icons.
     */
    protected ScalableImageIcon(@CheckForNull ResizableIcon internalIcon)
    {
        this((Image) null, internalIcon);
    }

    public static ScalableImageIcon create(String filePath) throws MalformedURLException
    {
        return new ScalableImageIcon(new File(filePath).toURI().toURL());
    }

    @CheckForNull
    public static ScalableImageIcon toImageIcon(@CheckForNull ScalableImageIcon icon)
    {
        return icon;
    }

    @CheckForNull
    public static ScalableImageIcon toImageIcon(@CheckForNull Icon icon)
    {
        if (icon == null || icon instanceof ScalableImageIcon)
        {
            return (ScalableImageIcon) icon;
        }
        return new ScalableImageIcon(icon instanceof ImageIcon ? ((ImageIcon) icon).getImage() : IconUtilities.toImage(icon));
    }

    private static String absolutePath(Class<?> resourceClass, String name)
    {
        return name.startsWith("/") ? name : "/" + resourceClass.getPackageName().replace('.', '/') + "/" + name; // NOI18N
    }

    private static boolean isSvg(@CheckForNull String path)
    {
        return path != null && path.toLowerCase(Locale.ENGLISH).endsWith(SVG);
    }

    private static String sibling(String path, String suffix)
    {
        int extension = path.lastIndexOf('.');
        return (extension > path.lastIndexOf('/') ? path.substring(0, extension) : path) + suffix;
    }

    /**
     * @return the absolute resource path of an icon loaded from a class resource, else null
     */
    @CheckForNull
    public String getLocation()
    {
        return location;
    }

    @CheckForNull
    public URL getURL()
    {
        return url;
    }

    @CheckForNull
    public ResizableIcon internalGetIcon()
    {
        return internalIcon;
    }

    /**
     * @return the image ImageIcon itself holds, null until {@link #getImage()} made it
     */
    @CheckForNull
    public Image internalSuperGetImage()
    {
        return super.getImage();
    }

    /**
     * Shows the icon at its native size, and drops an SVG that only backs a PNG.
     */
    public void doNotScale()
    {
        scaled = false;
        if (internalIconBacksSource)
        {
            internalIcon = null;
        }
        imageCreated = false;
        image = null;
    }

    @Override
    public int getIconWidth()
    {
        return scaledSize(true);
    }

    @Override
    public int getIconHeight()
    {
        return scaledSize(false);
    }

    private int scaledSize(boolean width)
    {
        Image loaded = loadedSource();
        int size = loaded != null ? width ? loaded.getWidth(null) : loaded.getHeight(null)
                : internalIcon == null ? -1 : width ? internalIcon.getIconWidth() : internalIcon.getIconHeight();
        return size < 0 || !scaled ? size : (int) Math.round(size * HiDPIScaleUtilities.getScalingFactor());
    }

    /**
     * @return the source image once the toolkit has read it and the double size PNG, or null
     */
    @CheckForNull
    private Image loadedSource()
    {
        if (!sourceLoaded)
        {
            for (Image png : new Image[] {doubleSizeSource, source})
            {
                if (png != null)
                {
                    loadImage(png);
                }
            }
            sourceLoaded = true;
        }
        return source;
    }

    /**
     * @return the source or double size PNG of exactly the size, or null
     */
    @CheckForNull
    private Image pngOfSize(int width, int height)
    {
        loadedSource();
        for (Image png : new Image[] {source, doubleSizeSource})
        {
            if (png != null && png.getWidth(null) == width && png.getHeight(null) == height)
            {
                return png;
            }
        }
        return null;
    }

    @Override
    @CheckForNull
    public Image getImage()
    {
        Image result = createdImage();
        if (result != null && super.getImage() != result)
        {
            super.setImage(result);
        }
        return result;
    }

    @CheckForNull
    private synchronized Image createdImage()
    {
        if (!imageCreated)
        {
            image = createImage();
            imageCreated = true;
        }
        return image;
    }

    /**
     * @return the image at the icon's size; null when there is nothing to show
     */
    @CheckForNull
    protected Image createImage()
    {
        int width = getIconWidth();
        int height = getIconHeight();
        Image loaded = loadedSource();
        Icon drawing = drawingIcon();
        if (width < 0 || height < 0 || loaded == null && drawing == null)
        {
            return loaded;
        }
        Image oneX = imageOfSize(width, height, drawing, loaded);
        Icon twoX = doubleSizeIcon();
        if (!RetinaUtilities.isRetinaScalingDefined() || doubleSizeSource == null && twoX == null)
        {
            return oneX;
        }
        return new BaseMultiResolutionImage(oneX, imageOfSize(2 * width, 2 * height, twoX, doubleSizeSource));
    }

    /**
     * @return a PNG of exactly the size, else the image the icon draws, else the PNG scaled
     */
    private Image imageOfSize(int width, int height, @CheckForNull Icon drawing, @CheckForNull Image png)
    {
        Image fitting = pngOfSize(width, height);
        return fitting != null ? fitting : IconUtilities.toImage(drawing != null ? drawing : new ImageIcon(png), width, height);
    }

    /**
     * @return the icon that draws the image when the source image does not fit, or null
     */
    @CheckForNull
    protected Icon drawingIcon()
    {
        return internalIcon;
    }

    /**
     * @return the icon that draws the image of twice the size, or null
     */
    @CheckForNull
    protected Icon doubleSizeIcon()
    {
        return drawingIcon();
    }

    /**
     * Paints by the rule of the sizes, for the size that the graphics' transform needs.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        int width = getIconWidth();
        int height = getIconHeight();
        if (width <= 0 || height <= 0)
        {
            return;
        }
        AffineTransform transform = ((Graphics2D) g).getTransform();
        int deviceWidth = (int) Math.round(width * Math.hypot(transform.getScaleX(), transform.getShearY()));
        int deviceHeight = (int) Math.round(height * Math.hypot(transform.getShearX(), transform.getScaleY()));
        Image png = pngOfSize(deviceWidth, deviceHeight);
        Icon drawing = deviceWidth == 2 * width && deviceHeight == 2 * height ? doubleSizeIcon() : drawingIcon();
        if (png == null && drawing != null && drawing.getIconWidth() > 0 && drawing.getIconHeight() > 0)
        {
            Graphics2D g2 = (Graphics2D) g.create();
            try
            {
                g2.translate(x, y);
                g2.scale(width / (double) drawing.getIconWidth(), height / (double) drawing.getIconHeight());
                drawing.paintIcon(c, g2, 0, 0);
            }
            finally
            {
                g2.dispose();
            }
            return;
        }
        Image shown = png != null ? png : createdImage();
        if (shown != null)
        {
            g.drawImage(shown, x, y, width, height, c);
        }
    }
}
