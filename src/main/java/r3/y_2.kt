package r3

/** The payment activity's launchers: [b] for Intents, [c] for IntentSenders. */
class y_2(val b: d.f_2, val c: d.f_2)
