/*
 * Lays out the wallet screen as a full-size, padded lazy column whose items come from a
 * ScreenContentLambda built with tag 6 and the wallet value, navigator and selected-type state.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import navigation.AppNavigator
import app.orders.ScreenContentLambda

@Composable
public fun WalletListContent(
    walletValue: androidx.compose.runtime.State<*>,
    walletState: AppNavigator,
    selectedType: androidx.compose.runtime.MutableIntState,
    innerPadding: PaddingValues
) {
    // The content lambda is rebuilt only when walletValue or walletState changes; selectedType is
    // not a key, so passing a new MutableIntState instance keeps the earlier lambda.
    val lambda = remember(walletValue, walletState) {
        ScreenContentLambda(
            tag = 6,
            walletValue = walletValue,
            walletState = walletState,
            selectedType = selectedType,
        )
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = lambda,
    )
}
