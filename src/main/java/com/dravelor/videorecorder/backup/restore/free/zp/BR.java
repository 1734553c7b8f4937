/*
 * Holds one int constant, _all, whose value is zero.
 */
package com.dravelor.videorecorder.backup.restore.free.zp;

public class BR {
    public static final int _all = 0;
}
