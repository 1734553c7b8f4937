/*
 * Defines exactly two constants, FULL and CUSTOM, with no fields.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils;

/**
 * Screenshot types.
 */
public enum ScreenshotType {
  FULL,
  CUSTOM
}
