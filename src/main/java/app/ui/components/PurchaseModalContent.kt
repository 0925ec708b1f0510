/*
 * Renders a purchase modal as a bottom sheet over a half-transparent black scrim that fills the
 * screen. Tapping the scrim calls onDismiss, and the sheet is a white card with rounded top
 * corners pinned to the bottom center. The card's body is WeChatPurchaseModalContent, which
 * receives every constructor value unchanged. It therefore shares the caller's MutableState
 * holders for sheet visibility, orders, loading, errors, selection, buyer, refund and detail data
 * rather than copying them.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a composable function type, so an instance can be passed to any parameter that
 * expects a no-argument composable lambda.
 */
private class PurchaseModalContent(
  private val itemIndex: Int,
  private val context: Context,
  private val snackbarHostState: SnackbarHostState,
  private val sheetVisibleState: MutableState<Boolean>,
  private val orderState: MutableState<List<OrderInfo>>,
  private val loadingState: MutableState<Boolean>,
  private val errorState: MutableState<String?>,
  private val selectedState: MutableState<Set<String>>,
  private val buyerState: MutableState<Map<String, String>>,
  private val refundState: MutableState<Map<String, String>>,
  private val detailState: MutableState<Map<String, androidx.work.Data?>>,
  private val onDismiss: () -> Unit,
  private val onRefresh: () -> Unit,
  private val onOrderSelected: (OrderInfo) -> Unit,
  private val onPageChanged: (OrderInfo) -> Unit,
  private val content: (@Composable (TaskUIState, Boolean, (Boolean) -> Unit, suspend () -> Unit) -> Unit),
  private val coroutineScope: CoroutineScope
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // BottomCenter alignment places the card at the bottom edge while the scrim covers everything
    // above it.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f))
        .clickable(onClick = onDismiss),
      contentAlignment = Alignment.BottomCenter
    ) {
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .clickable(enabled = false, onClick = remember { {} }),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        colors = CardDefaults.cardColors(
          containerColor = Color.White
        ),
        content = WeChatPurchaseModalContent(
          itemIndex = itemIndex,
          context = context,
          snackbarHostState = snackbarHostState,
          sheetVisibleState = sheetVisibleState,
          orderState = orderState,
          loadingState = loadingState,
          errorState = errorState,
          selectedState = selectedState,
          buyerState = buyerState,
          refundState = refundState,
          detailState = detailState,
          onRefresh = onRefresh,
          onDismiss = onDismiss,
          onOrderSelected = onOrderSelected,
          onPageChanged = onPageChanged,
          content = content,
          coroutineScope = coroutineScope
        )
      )
    }
  }
}
