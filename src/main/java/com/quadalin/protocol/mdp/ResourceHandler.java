package com.quadalin.protocol.mdp;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Names class-path resources by {@code mdp:} URIs and opens them.
 */
public final class ResourceHandler
{
    public static final String SCHEME = "mdp"; // NOI18N

    private ResourceHandler()
    {
    }

    /**
     * @param absoluteResourcePath a class-path resource path that starts with {@code /}
     */
    public static URI createURI(String absoluteResourcePath) throws URISyntaxException
    {
        return new URI(SCHEME, null, absoluteResourcePath, null);
    }

    /**
     * @throws FileNotFoundException when there is no such resource
     */
    static InputStream openResource(String absoluteResourcePath) throws FileNotFoundException
    {
        InputStream stream = ResourceHandler.class.getResourceAsStream(absoluteResourcePath);
        if (stream == null)
        {
            throw new FileNotFoundException(absoluteResourcePath);
        }
        return stream;
    }
}
