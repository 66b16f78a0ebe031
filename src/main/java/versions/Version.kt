package versions

/** A version [major].[minor].[patch]. */
class Version(val major: Int, val minor: Int, val patch: Int)
