package tech.renlefen.mgp.hello.resample;

/**
 * Stand-in for the mini-game SDK sample's (tech.renlefen.mgp) resampler, a native FFmpeg wrapper
 * that is not served. This one is plain Java: interleaved signed 16-bit little-endian PCM
 * (AV_SAMPLE_FMT_S16), the channel count taken from the layout's bits, converted from one rate
 * to another by linear interpolation. resample() takes input bytes and returns how many output
 * bytes are waiting; read() hands them out.
 */
public class Resample {
    private int mChannels;
    private int mSrcRate;
    private int mDstRate;
    /** Position in the input stream, in input frames, of the next output frame. */
    private double mSrcPos;
    /** Last input frame of the previous call, one per channel, to interpolate across calls. */
    private short[] mLastFrame;
    private byte[] mOut = new byte[0];
    private int mOutLength;

    public int init(long srcChannelLayout, int srcSampleFormat, int srcSampleRate,
                    long dstChannelLayout, int dstSampleFormat, int dstSampleRate) {
        if (srcSampleFormat != AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal()
                || dstSampleFormat != AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal()
                || srcChannelLayout != dstChannelLayout || srcSampleRate <= 0 || dstSampleRate <= 0) {
            return -1;
        }
        mChannels = Math.max(1, Long.bitCount(srcChannelLayout));
        mSrcRate = srcSampleRate;
        mDstRate = dstSampleRate;
        mSrcPos = 0;
        mLastFrame = null;
        mOutLength = 0;
        return 0;
    }

    public int resample(byte[] input, int length) {
        if (mChannels == 0 || length <= 0) {
            return mOutLength;
        }
        int frames = length / (2 * mChannels);
        double step = (double) mSrcRate / mDstRate;
        int maxOut = (int) Math.ceil((frames + 1) / step) + 1;
        ensureOut(mOutLength + maxOut * 2 * mChannels);
        // Frame index -1 is the last frame of the previous call.
        while (mSrcPos <= frames - 1) {
            int i = (int) Math.floor(mSrcPos);
            double t = mSrcPos - i;
            for (int c = 0; c < mChannels; c++) {
                int a = sample(input, i, c);
                int b = i + 1 < frames ? sample(input, i + 1, c) : a; // i + 1 == frames only when t == 0
                int v = (int) Math.round(a + (b - a) * t);
                mOut[mOutLength++] = (byte) v;
                mOut[mOutLength++] = (byte) (v >> 8);
            }
            mSrcPos += step;
        }
        mLastFrame = new short[mChannels];
        for (int c = 0; c < mChannels; c++) {
            mLastFrame[c] = (short) sample(input, frames - 1, c);
        }
        mSrcPos -= frames;
        return mOutLength;
    }

    public int read(byte[] output, int length) {
        int n = Math.min(Math.min(length, output.length), mOutLength);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(mOut, 0, output, 0, n);
        System.arraycopy(mOut, n, mOut, 0, mOutLength - n);
        mOutLength -= n;
        return n;
    }

    private int sample(byte[] input, int frame, int channel) {
        if (frame < 0) {
            return mLastFrame != null ? mLastFrame[channel] : 0;
        }
        int at = (frame * mChannels + channel) * 2;
        return (short) ((input[at] & 0xff) | (input[at + 1] << 8));
    }

    private void ensureOut(int size) {
        if (mOut.length < size) {
            byte[] bigger = new byte[size];
            System.arraycopy(mOut, 0, bigger, 0, mOutLength);
            mOut = bigger;
        }
    }
}
