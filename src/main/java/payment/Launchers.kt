package payment

/** The payment activity's launchers: [intents] for Intents, [intentSenders] for IntentSenders. */
class Launchers(val intents: ActivityLauncher, val intentSenders: ActivityLauncher)
