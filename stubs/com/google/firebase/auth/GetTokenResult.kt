// Stand-in for Firebase Auth's GetTokenResult: the ID token FirebaseUser.getIdToken issues.
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
