package kinds

/** The generated resource accessors' holder for this kind (Res.drawable): built lazily, no members. */
object ImageResourceKind
