/*
 * Checked exception that carries an integer error number and prints only that number in toString.
 * fromRilErrno wraps a RIL error code without changing it.
 */
package com.samsung.slsi.telephony.oem;

public class OemCommandException extends Exception {

    private int errno;

    public OemCommandException(int errno) {
        super("OemCommandException");
        this.errno = errno;
    }

    @Override
    public String toString() {
        return "OemCommandException: errno=" + errno;
    }

    static OemCommandException fromRilErrno(int ril_errno) {
        return new OemCommandException(ril_errno);
    }
}
