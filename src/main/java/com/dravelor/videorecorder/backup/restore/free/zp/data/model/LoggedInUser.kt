/*
 * Keeps the signed-in user's details in one process-wide slot; setUser copies chosen UserProfile
 * fields and joins them with the separately supplied occupied space and package.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data.model

import com.amplifyframework.datastore.generated.model.UserPackage
import com.amplifyframework.datastore.generated.model.UserProfile

object LoggedInUser {

    /**
     * Null until setUser runs, so readers must handle the null case.
     */
    var user: User? = null

    fun setUser(data: UserProfile, userOccupiedSpace: Double, userPackage: UserPackage) {
        user = User(
            data.cognitoUserId, data.username,
            data.phone, data.profileImage,
            data.packageId, userOccupiedSpace, userPackage
        )

    }

    data class User(
        var cognitoUserId: String,
        var userName: String?,
        var phoneNumber: String,
        var profileImage: String?,
        var userPackageId: String,
        var userOccupiedSpace: Double,
        var userPackage: UserPackage
    )
}
