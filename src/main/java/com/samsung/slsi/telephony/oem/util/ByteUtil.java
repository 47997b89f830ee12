package com.samsung.slsi.telephony.oem.util;

public abstract class ByteUtil {
    /**
     * Reads the first four bytes as a little-endian int, as DataReader does. Null or fewer than
     * four bytes give Integer.MAX_VALUE, which callers drop or treat as a failure.
     */
    public static int primitiveArrayToInt(byte[] data) {
        if (data == null || data.length < 4) {
            return Integer.MAX_VALUE;
        }
        return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8)
                | ((data[2] & 0xFF) << 16) | ((data[3] & 0xFF) << 24);
    }
}
