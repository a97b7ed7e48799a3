package unnamed

/** What a recognition gave: the meetings found and the texts that did not read as meetings. */
class ScanResult(@JvmField val meetings: List<EventSpec>, @JvmField val unrecognized: List<String>)
