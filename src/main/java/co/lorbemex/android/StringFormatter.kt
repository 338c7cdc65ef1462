package co.lorbemex.android

object StringFormatter {
    // result is not used by the formatting
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, s: String, result: String): String {
        // Uses the first count args. A count above the array size pads with nulls.
        return String.format(s, *args.copyOf(count))
    }
}
