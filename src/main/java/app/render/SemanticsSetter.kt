/*
 * Passes its text to the receiver through one of three call sequences and returns Unit.
 */
package app.render

// Shared body of several one-argument lambdas; kind selects which one runs.
class SemanticsSetter(val text: String, val kind: Int) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val semantics = receiver as X0.j_2
                X0.u_2.d(semantics, text)
                X0.u_2.f(semantics, 5)
            }
            1 -> {
                val semantics = receiver as X0.j_2
                X0.u_2.d(semantics, text)
            }
            else -> {
                // Every kind other than 0 or 1, negative values included, lands here and casts the
                // receiver to Oa.l_2.
                val statement = receiver as Oa.l_2
                statement.c(1, text)
            }
        }
        return Unit
    }
}
