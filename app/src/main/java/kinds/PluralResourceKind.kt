package kinds

/** The generated resource accessors' holder for this kind (Res.plurals): built lazily, no members. */
object PluralResourceKind
