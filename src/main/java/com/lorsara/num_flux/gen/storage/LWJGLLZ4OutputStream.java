/*
 * Collects every write in an in-memory buffer and emits nothing until close. close LZ4-compresses
 * the buffer as one block and writes a 4-byte big-endian uncompressed length, then the block, to
 * the wrapped stream. LWJGLLZ4InputStream reads this layout back.
 */
package com.lorsara.num_flux.gen.storage;

import it.unimi.dsi.fastutil.io.FastByteArrayOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.util.lz4.LZ4;

public class LWJGLLZ4OutputStream extends OutputStream {
    private final OutputStream out;
    private final FastByteArrayOutputStream buffer = new FastByteArrayOutputStream(8192);
    private boolean closed;

    public LWJGLLZ4OutputStream(OutputStream outputStream) {
        this.out = outputStream;
    }

    @Override
    public void write(int b) {
        buffer.write(b);
    }

    @Override
    public void write(byte @NotNull [] b, int off, int len) throws IOException {
        buffer.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        if (closed) return;

        // Set before compressing, so a second close, even after a failure, returns without writing
        // again.
        closed = true;

        // The backing array can be longer than the data, so only the first length bytes are taken.
        byte[] raw = Arrays.copyOf(this.buffer.array, this.buffer.length);

        try {
            ByteBuffer src = ByteBuffer.allocateDirect(raw.length);
            // LZ4_compressBound gives the worst-case compressed size, so dst always has room for
            // the block.
            ByteBuffer dst = ByteBuffer.allocateDirect(LZ4.LZ4_compressBound(raw.length));

            src.put(raw).flip();

            int compressedSize = LZ4.LZ4_compress_default(src, dst);

            if (compressedSize <= 0) {
                throw new IOException("LZ4 compression failed");
            }

            // High byte first; e.g. 70000 = 0x00011170 is written as 00 01 11 70.
            out.write((raw.length >>> 24) & 0xFF);
            out.write((raw.length >>> 16) & 0xFF);
            out.write((raw.length >>> 8) & 0xFF);
            out.write(raw.length & 0xFF);

            byte[] compressed = new byte[compressedSize];
            dst.limit(compressedSize);
            dst.get(compressed);

            out.write(compressed);
            out.flush();
        } finally {
            // The wrapped stream is closed even when compression or writing throws.
            out.close();
        }
    }
}
