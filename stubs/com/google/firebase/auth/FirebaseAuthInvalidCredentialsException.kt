// Stand-in for Firebase Auth's exception for a bad phone number, code or ID token.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseException(message)
