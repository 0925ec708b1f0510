/*
 * Lays out the orders page inside the given scaffold padding: a tab row whose selection follows
 * the current tab in the UI state, then one of three bodies chosen from the loading flag and the
 * order list. Existing orders stay listed during a reload. The spinner shows only when loading
 * with nothing to show, and the empty message only when not loading and the list is empty. Tab
 * content and list rows are built by separate lambdas that share the same state and view model.
 */
package app.orders

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import com.quavaro.fjx.R
import com.quavaro.fjx.ui.screens.order.OrdersViewModel

/**
 * 订单页内容：标签栏，下方为加载中、空列表或订单列表
 */
class OrdersScreenContent : Function3<PaddingValues, Composer?, Int, Unit> {
    override fun invoke(p1: PaddingValues, p2: Composer?, p3: Int) {
        val padding = p1 as PaddingValues
        Column(modifier = Modifier.fillMaxSize().padding(padding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Finds the tab whose paired state equals currentTab, and indexOfFirst yields -1 when
            // none matches. For example, with tabs [(a, X), (b, Y)] and currentTab Y, the result
            // is 1.
            val min = tabs.indexOfFirst { it -> it.second == uiState.value.currentTab }
            TabRow(selectedTabIndex = min, containerColor = Color.White, contentColor = AppColors.primary, indicator = TabIndicatorLambda(tabs = tabs, uiState = uiState), tabs = ScreenContentLambda2(0, uiState, tabs, viewModel))
            // This is checked first, so reloading over an existing list keeps the list visible
            // instead of the spinner.
            if (uiState.value.isLoading && uiState.value.orders.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = AppColors.primary)
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(text = "加载中...", color = AppColors.textSecondary, fontSize = 14.sp)
                    }
                }
            } else if (uiState.value.orders.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(painter = painterResource(R.drawable.ic_order_color), contentDescription = null, modifier = Modifier.size(48.dp), tint = Color(4291941851))
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(text = "暂无订单", color = AppColors.textSecondary, fontSize = 14.sp)
                    }
                }
            } else LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = ScreenContentLambda(uiState = uiState, viewModel = viewModel, context = context, kind = 0))
        }
    }

    private val context: Context

    private val uiState: State<OrdersUiState>

    private val viewModel: OrdersViewModel

    private val tabs: List<Pair<Int, OrderListState>>

    /**
     * Keeps the live State rather than a snapshot, so each invoke reads its latest value.
     */
    constructor(context: Context, uiState: State<OrdersUiState>, viewModel: OrdersViewModel, tabs: List<Pair<Int, OrderListState>>) {
        this.context = context
        this.uiState = uiState
        this.viewModel = viewModel
        this.tabs = tabs
    }

}
