/*
 * Lets a captured Bundle stand wherever a two-string function is expected.
 */
package app.billing

import android.os.Bundle

// Ignores both arguments and always returns the same bundle.
class BundleFunction(val bundle: Bundle) : (String, String?) -> Bundle {

    override fun invoke(firstArgument: String, secondArgument: String?): Bundle = bundle
}
