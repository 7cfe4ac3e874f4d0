/*
 * Inflates a whole gzip byte array in memory into a new byte array, reading in 4096-byte chunks
 * and closing the gzip stream even when reading fails.
 */
package com.welvilio.agent.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Gzip helper for the server's compressed answers.
 */
public final class OrderFollowAdapter {

    public static byte[] decompressGzip(byte[] data) throws IOException {
        // Input without a gzip header already throws here, before the try block.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            // A truncated stream throws IOException, which reaches the caller after the stream is
            // closed.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            IoUtils.close(in);
        }
        return out.toByteArray();
    }
}
