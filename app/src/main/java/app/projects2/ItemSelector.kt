package app.projects2

class ItemSelector(
    private val kind: Int,
    private val fonts: List<*>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            11 -> {
                val res = p1 as MatchResult
                // The first capture group is one-based, so a match of "3" selects fonts[2]; a zero
                // or out-of-range number throws.
                val idx = res.groupValues[1].toInt() - 1
                fonts[idx] as CharSequence
            }

            else -> {
                val i = (p1 as Number).toInt()
                // The item is only looked up; these selectors always yield null
                fonts[i]
                null
            }
        }
    }
}
