/*
 * Round-trips data through the LZ4 stream pair and checks that the input stream fails in its
 * constructor on short or corrupt payloads. Also checks that LightweightCache keeps non-null
 * results only.
 */
package com.lorsara.num_flux;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorsara.num_flux.gen.storage.LWJGLLZ4InputStream;
import com.lorsara.num_flux.gen.storage.LWJGLLZ4OutputStream;
import com.lorsara.num_flux.util.LightweightCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class StorageJobsTest {
    @Test
    void lz4StreamsRoundTrip() throws IOException {
        // Six thousand random bytes with the first 3,300 overwritten by repeated text, so one
        // input mixes compressible and random runs.
        byte[] mixed = new byte[6000];
        new Random(1L).nextBytes(mixed);
        byte[] text = "chunk data ".repeat(300).getBytes();
        System.arraycopy(text, 0, mixed, 0, text.length);
        byte[] large = new byte[200_000];
        new Random(2L).nextBytes(large);
        for (byte[] data : new byte[][] {"hello, region file".getBytes(), mixed, large}) {
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            // Try-with-resources closes the stream before the sink is read, so anything still
            // buffered must be written out by close.
            try (LWJGLLZ4OutputStream out = new LWJGLLZ4OutputStream(sink)) {
                out.write(data, 0, data.length);
            }
            assertArrayEquals(data, new LWJGLLZ4InputStream(new ByteArrayInputStream(sink.toByteArray())).readAllBytes());
        }
    }

    @Test
    void lz4InputRejectsShortOrCorruptPayloads() {
        // The constructor reads the payload at once, so a three-byte input fails there, with an
        // EOFException wrapped as unchecked.
        UncheckedIOException shortPayload = assertThrows(UncheckedIOException.class, () -> new LWJGLLZ4InputStream(new ByteArrayInputStream(new byte[3])));
        assertInstanceOf(EOFException.class, shortPayload.getCause());
        byte[] corrupt = {0, 0, 0, 100, -1, -1, -1, -1};
        // A payload long enough to read but not decodable must fail with the cause message
        // Corrupted LZ4 block.
        UncheckedIOException corrupted = assertThrows(UncheckedIOException.class, () -> new LWJGLLZ4InputStream(new ByteArrayInputStream(corrupt)));
        assertEquals("Corrupted LZ4 block", corrupted.getCause().getMessage());
    }

    @Test
    void lightweightCacheComputesOncePerKeyButAgainForNull() {
        List<String> computed = new ArrayList<>();
        LightweightCache<String, String> cache = new LightweightCache<>(key -> {
            computed.add(key);
            // The empty key maps to null, which the cache does not keep, so it is computed on each
            // call, while a is computed once for two calls.
            return key.isEmpty() ? null : key.toUpperCase();
        });
        assertEquals("A", cache.apply("a"));
        assertEquals("A", cache.apply("a"));
        assertEquals("B", cache.apply("b"));
        assertNull(cache.apply(""));
        assertNull(cache.apply(""));
        assertEquals(List.of("a", "b", "", ""), computed);
    }
}
