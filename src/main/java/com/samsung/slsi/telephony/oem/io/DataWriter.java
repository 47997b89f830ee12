package com.samsung.slsi.telephony.oem.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The writing twin of DataReader: ints and longs go out little-endian. A string is written as its
 * UTF-8 bytes and a closing zero byte, so several in a row can be split again; null is written as
 * an empty string.
 */
public class DataWriter {

    private ByteArrayOutputStream mOut = new ByteArrayOutputStream();

    /**
     * A null buffer writes nothing.
     */
    public void writeBytes(byte[] data) throws IOException {
        if (data != null) {
            mOut.write(data);
        }
    }

    public void writeInt(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            mOut.write(value >> (8 * i));
        }
    }

    public void writeInts(int[] values) throws IOException {
        for (int value : values) {
            writeInt(value);
        }
    }

    public void writeLong(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            mOut.write((int) (value >> (8 * i)));
        }
    }

    public void writeString(String value) throws IOException {
        if (value != null) {
            mOut.write(value.getBytes(StandardCharsets.UTF_8));
        }
        mOut.write(0);
    }

    public void writeStrings(String[] values) throws IOException {
        for (String value : values) {
            writeString(value);
        }
    }

    public byte[] toByteArray() {
        return mOut.toByteArray();
    }

    public int size() {
        return mOut.size();
    }

    public void reset() {
        mOut.reset();
    }
}
