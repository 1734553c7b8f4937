/*
 * Holds one constant string: a token issuer path containing a project ID.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

class AmplifyDetailsProvider {
    companion object {
        const val FIREBASE_PROJECT_ID = "securetoken.google.com/your-project-id"
    }
}
