package kinds

/** The generated resource accessors' holder for this kind (Res.array): built lazily, no members. */
object ArrayResourceKind
