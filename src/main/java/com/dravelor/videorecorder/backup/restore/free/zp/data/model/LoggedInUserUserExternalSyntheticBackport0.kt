/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data.model

class LoggedInUserUserExternalSyntheticBackport0
