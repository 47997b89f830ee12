/*
 * Converts between byte arrays and raw ArrayLists of boxed Byte values in both directions; a null
 * input on either side yields an empty result, not null.
 */
package com.samsung.slsi.telephony.oem.util;

import java.util.ArrayList;

public abstract class DataUtils {
    public static ArrayList primitiveArrayToArrayList(byte[] data) {
        if (data!= null) {
            ArrayList list = new ArrayList(data.length);
            for (byte e : data) {
                list.add(Byte.valueOf(e));
            }
            return list;
        }
        return new ArrayList<>();
    }

    public static byte[] arrayListToPrimitiveArray(ArrayList list) {
        if (list!=null) {
            byte[] ret = new byte[list.size()];
            int i = 0;
            for (Object e : list) {
                // Each element must be a Byte; any other element type throws ClassCastException
                // here.
                ret[i++] = ((Byte) e).byteValue();
            }
            return ret;
        }
        return new byte[0];
    }

}
