/* Stand-in for the payment plug-in's activity, which the host app declares and starts. */
package ir.cafebazaar.flutter_poolakey;

import android.app.Activity;

public class PaymentActivity extends Activity {
}
