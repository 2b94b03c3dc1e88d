package com.quadalin.imageio.svg;

import com.quadalin.ui.ResizableIcon;

import com.github.weisj.jsvg.SVGDocument;
import com.github.weisj.jsvg.parser.LoaderContext;
import com.github.weisj.jsvg.parser.SVGLoader;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URL;

import javax.annotation.CheckForNull;

/**
 * The icon that draws an SVG document at its own size. The document is loaded when first needed;
 * one that cannot be loaded gives sizes of -1 and paints nothing. It draws at any other size
 * through the graphics' transform.
 */
public class SVGIconProxy implements ResizableIcon
{
    @CheckForNull
    private final URL url;
    @CheckForNull
    private final byte[] bytes;
    @CheckForNull
    private final URI uri;
    private boolean loaded;
    @CheckForNull
    private SVGDocument document;

    public SVGIconProxy(URL url)
    {
        this.url = url;
        this.bytes = null;
        this.uri = null;
    }

    /**
     * @param uri where the document comes from, to resolve its relative references
     */
    public SVGIconProxy(byte[] bytes, URI uri)
    {
        this.url = null;
        this.bytes = bytes.clone();
        this.uri = uri;
    }

    @CheckForNull
    private synchronized SVGDocument getDocument()
    {
        if (!loaded)
        {
            loaded = true;
            SVGLoader loader = new SVGLoader();
            document = bytes != null
                    ? loader.load(new ByteArrayInputStream(bytes), uri, LoaderContext.createDefault())
                    : loader.load(url);
        }
        return document;
    }

    @Override
    public int getIconWidth()
    {
        SVGDocument svg = getDocument();
        return svg == null ? -1 : (int) Math.ceil(svg.size().width);
    }

    @Override
    public int getIconHeight()
    {
        SVGDocument svg = getDocument();
        return svg == null ? -1 : (int) Math.ceil(svg.size().height);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        SVGDocument svg = getDocument();
        if (svg == null)
        {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.translate(x, y);
            svg.render(c, g2, null);
        }
        finally
        {
            g2.dispose();
        }
    }
}
