package app.toolbar

/** The filters tool, as the filters sheet stands for it. */
fun FiltersTool(): ToolOption = FiltersOption.INSTANCE
