package app.orders

import com.quavaro.fjx.ui.screens.order.OrdersViewModel

/**
 * Runs one paging step against the view model's shared UI state flow: variant 0 fetches and
 * appends the next page, and any other value refetches the current page.
 */
class OrdersLoader(
    private val variant: Int,
    private val viewModel: OrdersViewModel,
) {
    private val flow get() = viewModel._uiState
    /**
     * Each read goes back to flow.value, so reading state after a write returns that written
     * value.
     */
    private val state: OrdersUiState get() = flow.value

    suspend fun load() {
        when (variant) {
            0 -> loadMore()
            else -> reload()
        }
    }

    private suspend fun loadMore() {
        val oldState = state
        // The page is bumped before the request so getMyOrders fetches the next one; for example,
        // page 2 becomes a request for page 3.
        flow.value = oldState.copy(isLoadingMore = true, page = oldState.page + 1)
        try {
            // An empty tab sends no status filter, and the page size is fixed at 15.
            val status = if (state.currentTab.isNotEmpty()) state.currentTab else null
            val response = viewModel.orderApi.getMyOrders(state.page, 15, status)
            if (response.ok) {
                val newOrders = response.items ?: emptyList()
                val total = response.total ?: 0
                val current = state
                // hasMore compares the merged count with the server total; for example, 15 loaded
                // plus 15 new against a total of 40 gives true.
                val merged = current.orders + newOrders
                flow.value = current.copy(
                    orders = merged,
                    isLoadingMore = false,
                    hasMore = merged.size < total,
                )
                // Returning here skips the rollback below, which a non-ok response or an exception
                // reaches.
                return
            }
        } catch (e: Exception) {
        }
        // 失败：回退页码，不增加 hasMore
        flow.value = state.copy(isLoadingMore = false, page = state.page - 1)
    }

    private suspend fun reload() {
        val oldState = state
        flow.value = oldState.copy(isLoading = true, error = null)
        try {
            val status = if (state.currentTab.isNotEmpty()) state.currentTab else null
            val response = viewModel.orderApi.getMyOrders(state.page, 15, status)
            if (response.ok) {
                val newOrders = response.items ?: emptyList()
                val total = response.total ?: 0
                val current = state
                // On page 1 the list is replaced, otherwise appended, and hasMore counts only the
                // rows kept.
                flow.value = current.copy(
                    orders = if (current.page == 1) newOrders else current.orders + newOrders,
                    isLoading = false,
                    hasMore = ((if (current.page == 1) 0 else current.orders.size) + newOrders.size) < total,
                )
            } else {
                // A non-ok response stores the server message as the error, falling back to a
                // fixed text.
                flow.value = state.copy(isLoading = false, error = response.message ?: "加载失败")
            }
        } catch (e: Exception) {
            // An exception also clears the loading flag and stores its message, with the same
            // fallback.
            flow.value = state.copy(isLoading = false, error = e.message ?: "加载失败")
        }
    }
}
