/*
 * Seek map for constant-rate data: it converts between times and byte offsets by linear scaling
 * and aligns seek targets to whole blocks.
 */
package app.media2;

import app.extractor.SeekMap;
import app.extractor.SeekPoint;
import app.extractor.SeekPoints;

import app.playback.Util;

public final class ConstantBitrateSeekMap implements SeekMap {

    public final int bitrate;
    public final int frameSize;
    public final int flags;
    public final int timescale;
    public final int blockSize;
    public final int channelCount;
    public long dataSize;
    public long startTimeUs;

    public ConstantBitrateSeekMap(int channelCount, int bitrate, int timescale, int blockSize, int frameSize, int flags) {
        this.channelCount = channelCount;
        this.bitrate = bitrate;
        this.timescale = timescale;
        this.blockSize = blockSize;
        this.frameSize = frameSize;
        this.flags = flags;
    }

    @Override
    public boolean isSeekable() { return true; }

    public long positionToTimeUs(long position) {
        // Offsets before startTimeUs clamp to time 0.
        return (Math.max(0, position - this.startTimeUs) * 1000000L) / timescale;
    }

    /**
     * Whole blocks times one million over bitrate: dataSize 4000, blockSize 4, bitrate 1000 gives
     * 1000000.
     */
    @Override
    public long getDurationUs() { return (this.dataSize / (long) blockSize * 1000000L) / (long) bitrate; }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Example: timescale 8000, blockSize 4, startTimeUs 0, timeUs 1001 gives offset 8 and time
        // 1000, earlier than requested, so a second point at 12 (1500 µs) follows.
        long position = timeUs * (long)timescale / 1000000L;
        position = position / (long)blockSize * (long)blockSize;
        position = Util.constrainValue(position, 0, dataSize - (long)blockSize);
        long timePosition = this.startTimeUs + position;
        long timeUs1 = positionToTimeUs(timePosition);
        SeekPoint point = new SeekPoint(timeUs1, timePosition);
        if (timeUs1 < timeUs && position != this.dataSize - (long)this.blockSize) {
            timePosition += (long)blockSize;
            timeUs1 = positionToTimeUs(timePosition);
            return new SeekPoints(point, new SeekPoint(timeUs1, timePosition));
        }
        return new SeekPoints(point);
    }
}
