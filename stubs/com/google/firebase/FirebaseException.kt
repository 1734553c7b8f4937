// Stand-in for Firebase's base exceptions: the types the app's sign-in code catches and tells apart.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)

class FirebaseTooManyRequestsException(message: String) : FirebaseException(message)
