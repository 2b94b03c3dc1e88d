package com.quadalin.protocol.mdp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The handler of {@code mdp:} URLs, which read class-path resources. The JVM finds it by its
 * package once {@link #register()} has named that package in {@code java.protocol.handler.pkgs}.
 */
public class Handler extends URLStreamHandler
{
    private static final String HANDLER_PACKAGES = "java.protocol.handler.pkgs"; // NOI18N
    private static final String PROTOCOL_PACKAGE = "com.quadalin.protocol"; // NOI18N

    /**
     * Makes {@code mdp:} URLs work in this JVM.
     */
    public static synchronized void register()
    {
        String packages = System.getProperty(HANDLER_PACKAGES);
        if (packages == null || packages.isEmpty())
        {
            System.setProperty(HANDLER_PACKAGES, PROTOCOL_PACKAGE);
        }
        else if (!("|" + packages + "|").contains("|" + PROTOCOL_PACKAGE + "|")) // NOI18N
        {
            System.setProperty(HANDLER_PACKAGES, packages + "|" + PROTOCOL_PACKAGE); // NOI18N
        }
    }

    @Override
    protected URLConnection openConnection(URL url)
    {
        return new URLConnection(url)
        {
            @Override
            public void connect()
            {
                connected = true;
            }

            @Override
            public InputStream getInputStream() throws IOException
            {
                connect();
                try
                {
                    return ResourceHandler.openResource(getURL().toURI().getPath());
                }
                catch (URISyntaxException e)
                {
                    throw new IOException(e);
                }
            }
        };
    }
}
