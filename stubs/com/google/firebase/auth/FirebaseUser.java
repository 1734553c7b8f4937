// Stand-in for Firebase Auth's FirebaseUser and its ID token. The token is `fb.<uid>.<issuedAtMillis>`
// (the AWSMobileClient stand-in reads the uid between the first and last dot), so uids hold no dots.
// Java, so that callers see getEmail() as a platform type: a null email throws where it is used.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;
    private final String email;

    FirebaseUser(String uid, String phoneNumber, String email) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    /** Every call issues a new token, so a forced refresh and a cached one look alike. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("fb." + uid + "." + System.currentTimeMillis()));
    }
}
