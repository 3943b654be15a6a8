package kinds

/** The generated resource accessors' holder for this kind (Res.string): built lazily, no members. */
object StringResourceKind
