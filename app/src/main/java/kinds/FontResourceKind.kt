package kinds

/** The generated resource accessors' holder for this kind (Res.font): built lazily, no members. */
object FontResourceKind
