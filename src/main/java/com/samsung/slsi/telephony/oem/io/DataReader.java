/*
 * Reads a slice of a byte array as a stream of 32-bit little-endian integers, consumed four bytes
 * per call in order, and logs each group of raw bytes as hex through StringUtil.
 */
package com.samsung.slsi.telephony.oem.io;

import android.util.Log;

import com.samsung.slsi.telephony.oem.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DataReader {

    private ByteArrayInputStream mByteArray;
    private DataInputStream mIn;

    public DataReader(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    public DataReader(byte[] buffer, int offset, int length) {
        mByteArray = new ByteArrayInputStream(buffer, offset, length);
        mIn = new DataInputStream(mByteArray);
    }

    /**
     * Bytes 01 02 00 00 give 0x0201 = 513, and because the fourth byte lands in the sign bit, FF
     * FF FF FF gives -1.
     */
    public int getInt() throws IOException {
        byte[] data = new byte[4];
        mIn.read(data, 0, data.length);

        Log.d("DataReader", "getInt=" + StringUtil.bytesToHexString(data));
        // little-endian
        return (((data[0] & 0xFF)) | (((data[1] & 0xFF)) << 8)
                | (((data[2] & 0xFF)) << 16) | (((data[3] & 0xFF)) << 24));
    }
}
