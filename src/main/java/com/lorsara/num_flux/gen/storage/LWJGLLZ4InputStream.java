/*
 * Decodes a whole payload in the constructor, namely the 4-byte length header written by
 * LWJGLLZ4OutputStream followed by one LZ4 block. The block is expanded through LWJGL's LZ4
 * binding into a heap array, and all reads are served from that array. Failures surface from the
 * constructor as UncheckedIOException.
 */
package com.lorsara.num_flux.gen.storage;

import it.unimi.dsi.fastutil.io.FastByteArrayInputStream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

import org.lwjgl.util.lz4.LZ4;

public class LWJGLLZ4InputStream extends InputStream {

    private final FastByteArrayInputStream delegate;

    public LWJGLLZ4InputStream(InputStream inputStream) {

        try {
            // The source stream is drained into memory before any check; it is not closed here.
            byte[] packet = inputStream.readAllBytes();

            if (packet.length < 4) {
                throw new EOFException("LZ4 payload is too short");
            }

            // ByteBuffer reads big-endian by default, the same byte order in which the output
            // stream writes the length.
            ByteBuffer header = ByteBuffer.wrap(packet, 0, 4);
            int uncompressedSize = header.getInt();

            byte[] compressed = new byte[packet.length - 4];
            System.arraycopy(packet, 4, compressed, 0, compressed.length);

            // LWJGL's LZ4 functions take direct buffers, so the payload is copied into one.
            ByteBuffer src = ByteBuffer.allocateDirect(compressed.length);
            // Both buffers are direct buffers of their own, so a payload of any size fits.
            ByteBuffer dst = ByteBuffer.allocateDirect(uncompressedSize);

            src.put(compressed).flip();
            int decoded = LZ4.LZ4_decompress_safe(src, dst);

            // LZ4_decompress_safe returns a negative value for malformed input and otherwise the
            // number of bytes it wrote.
            if (decoded < 0) {
                throw new IOException("Corrupted LZ4 block");
            }

            byte[] out = new byte[decoded];
            dst.limit(decoded);
            dst.get(out);

            this.delegate = new FastByteArrayInputStream(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int read() {
        // Returns -1 once the decoded bytes are used up, as InputStream requires.
        return delegate.read();
    }

    @Override
    public int read(byte[] b, int off, int len) {
        return delegate.read(b, off, len);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
