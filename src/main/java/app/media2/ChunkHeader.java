/*
 * Reads an 8-byte header by peeking, then decoding two little-endian 32-bit values from the
 * scratch buffer.
 */
package app.media2;

import java.io.EOFException;

import app.extractor.ExtractorInput;
import app.upstream.ConnectionException;
import app.upstream.ReadException;
import app.upstream.ResponseException;
import app.upstream.SourceException;
import app.util.ParsableByteArray;

public final class ChunkHeader {

    public static final int SIZE_IN_BYTES = 8;
    public final int size;
    public final long position;

    public ChunkHeader(int size, long position) {
        this.size = size;
        this.position = position;
    }

    public static ChunkHeader parseHeader(ExtractorInput input, ParsableByteArray scratch) throws EOFException, InterruptedException, SourceException, ReadException, ConnectionException, ResponseException {
        // Peeking fills the scratch buffer without taking the bytes from the input, and the
        // position is reset so both reads start at its first byte.
        input.peekFully((byte[])scratch.data, 0, SIZE_IN_BYTES, false);
        scratch.setPosition(0);
        // The first signed int is stored as size and the next unsigned one as position; bytes 10
        // 00 00 00 read as 16.
        int id = scratch.readLittleEndianInt();
        long position = scratch.readLittleEndianUnsignedInt();
        return new ChunkHeader(id, position);
    }
}
