/*
 * Formats byte arrays and request results as text for logging; retToString hands byte arrays to
 * bytesToHexString and prints int and String arrays as braced, comma-separated lists such as {1,
 * 2, 3}.
 */
package com.samsung.slsi.telephony.oem.util;

public abstract class StringUtil {

    public static String bytesToHexString(byte[] buffer){
        String str = "";
        if(buffer != null){
            StringBuilder sb = new StringBuilder();
            for( int i = 0; i < buffer.length; i++ ){
                // Each byte becomes two uppercase hex digits and a space, and a newline follows
                // indices 15, 31 and so on, so 20 bytes print as one full row of 16 and a second
                // row of 4.
                sb.append(String.format("%02X ",buffer[i]));
                if( i > 0 && i%16 == 15){
                    sb.append("\n");
                }
            }
            str = sb.toString();
        }
        return str;
    }

    public static String retToString(int request, Object o){
        if(o == null){
            return "";
        }

        // Request 731 yields an empty string whatever o holds.
        if(request == 731){
            return "";
        }

        if(o instanceof int [] ){
            int [] values = (int [])o;
            int size = values.length;
            StringBuilder sb = new StringBuilder("{");
            if(size > 0){
                sb.append(values[0]);
            }

            for(int i = 1 ; i < size ; i++){
                sb.append(", ").append(values[i]);
            }
            sb.append("}");
            return sb.toString();

        }else if(o instanceof String []){
            String [] values = (String[])o;
            int size = values.length;
            StringBuilder sb = new StringBuilder("{");
            if(size > 0){
                sb.append(values[0]);
            }

            for(int i = 1 ; i < size ; i++){
                sb.append(", ").append(values[i]);
            }
            sb.append("}");
            return sb.toString();

        }else if(o instanceof byte[] ){
            byte[] buffer = (byte[])o;
            String ret_str = "";
            // An empty byte array gives an empty string; otherwise the hex dump starts on a new
            // line so its rows line up.
            if(buffer.length > 0){
                ret_str = "\n" + bytesToHexString(buffer);
            }
            return ret_str;
        }else{
            return o.toString();
        }
    }
}
