package com.samsung.slsi.telephony.oem.util;

import com.samsung.slsi.telephony.oem.io.DataReader;

import java.io.IOException;

public abstract class ByteUtil {
    /**
     * Reads the first four bytes as a little-endian int, through DataReader. Null or fewer than
     * four bytes give Integer.MAX_VALUE, which callers drop or treat as a failure.
     */
    public static int primitiveArrayToInt(byte[] data) {
        if (data == null || data.length < 4) {
            return Integer.MAX_VALUE;
        }
        try {
            return new DataReader(data).getInt();
        } catch (IOException e) {
            return Integer.MAX_VALUE;
        }
    }
}
