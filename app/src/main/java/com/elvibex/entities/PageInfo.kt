package com.elvibex.entities

/**
 * hasNext defaults from the constructor arguments only; copy() and equals() use these three fields
 * but ignore isIdle, so a copy always starts idle.
 */
data class PageInfo(private var currentPage: Int, private var lastPage: Int, private var hasNext: Boolean = currentPage < lastPage) {
    private var isIdle = true
    private fun updateCurrentPage(info: PageInfo) {
        currentPage = info.currentPage
        lastPage = info.lastPage
        hasNext = info.hasNext
    }

    fun getPage(): Int {
        return currentPage
    }

    // Loads the next page unless there is none or a load is already in progress.
    suspend fun paginate(loadPage: suspend (Int) -> PageInfo) {
        if (!hasNext || !isIdle) return

        isIdle = false
        try {
            updateCurrentPage(loadPage(currentPage + 1))
        } finally { isIdle = true }
    }

    companion object {
        /**
         * Page 0 of 1 gives hasNext true, so the first paginate loads page 1.
         */
        fun initial(): PageInfo = PageInfo(0, 1)
    }
}
