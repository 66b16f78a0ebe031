package app.billing


/** The check that verifies purchases with the Base64 RSA public key [publicKey]. */
class SignatureCheck(val publicKey: String) : SecurityCheck()
