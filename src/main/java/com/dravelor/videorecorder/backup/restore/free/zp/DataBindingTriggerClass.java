/*
 * Declares an empty class that has no fields, methods or state.
 */
package com.dravelor.videorecorder.backup.restore.free.zp;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {}
