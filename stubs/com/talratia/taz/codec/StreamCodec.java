package com.talratia.taz.codec;

import com.talratia.otrf.util.CodecUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the risk SDK's stream encoder (not available here): the stream's digest with the
 * named algorithm, as hex text.
 */
public class StreamCodec
{
    public static String encode(InputStream input, String algorithm) throws IOException
    {
        return CodecUtils.hashStream(input, algorithm);
    }
}
