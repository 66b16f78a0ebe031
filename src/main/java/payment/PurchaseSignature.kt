package payment

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import org.json.JSONObject

object PurchaseSignature {

    /** Whether [signature] signs [data] under the Base64 X.509 RSA key [key] (SHA1withRSA). */
    fun verify(key: String, data: String, signature: String): Boolean {
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        return Signature.getInstance("SHA1withRSA").run {
            initVerify(publicKey)
            update(data.toByteArray())
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    }

    /** The purchase [data] as JSON, with its [signature] added. */
    fun purchase(data: String, signature: String): JSONObject = JSONObject(data).put("dataSignature", signature)
}
