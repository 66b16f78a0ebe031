/*
 * Stand-in for the credential provider that Play services backs (a sign-in service, not rebuilt
 * here): the project's code only touches its companion.
 */
package androidx.credentials.playservices

import android.content.Context

class CredentialProviderPlayServicesImpl(val context: Context) {
    companion object
}
