/*
 * Copies an InputStream into a byte array in 4096-byte chunks and turns IOException into the
 * unchecked UncheckedIOException.
 */
package cn.lanlarex.www.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reading streams whole.
 */
public class StreamUtils {

    /** Reads the stream to its end and closes it. */
    public static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            try {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // Closes the stream whether the loop ends or throws; an IOException from close is
                // wrapped as well.
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
