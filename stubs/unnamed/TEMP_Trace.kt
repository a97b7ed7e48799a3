package unnamed
object TraceUtils { @JvmStatic fun mergeThreads(list: List<ScanResult>) = ScanResult(list.flatMap { it.meetings }, list.flatMap { it.unrecognized }) }
