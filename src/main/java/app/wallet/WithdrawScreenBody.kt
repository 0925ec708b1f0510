/*
 * Lays out the withdraw screen as the padded content of a scaffold-style slot. A scrolling column
 * shows the balance, an optional error banner, three form cards and the tips. A submit button is
 * overlaid at the bottom. Every section reads the same uiState and shares one viewModel. The
 * button calls viewModel.submit only when the state passes the enable checks.
 */
package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.components.ActionButton
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

class WithdrawScreenBody(
    private val amountState: MutableState<Boolean>,
    private val uiState: State<WithdrawUiState>,
    private val viewModel: WithdrawViewModel,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize()) {
            // innerPadding comes before verticalScroll, so it shrinks the viewport. The 16dp and
            // the extra 80dp bottom padding come after it, so they pad the scrolled content. That
            // lets the last card scroll clear of the bottom button box that overlays it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
                    .padding(bottom = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BalanceCard(uiState.value.availableBalance)
                Spacer(modifier = Modifier.height(16.dp))
                
                // The banner and its spacer appear only while error is non-null, so there is no
                // gap when there is no error.
                uiState.value.error?.let { error ->
                    ErrorBanner(error)
                    Spacer(modifier = Modifier.height(16.dp))
                }
                
                FormCard {
                    with(WithdrawFormCard(viewModel, uiState)) { invoke() }
                }
                
                Spacer(modifier = Modifier.height(16.dp))
                
                FormCard {
                    WithdrawAccountContent(uiState, amountState, viewModel)
                }
                
                Spacer(modifier = Modifier.height(16.dp))
                
                FormCard {
                    VerificationCodeContent(viewModel, uiState)
                }
                
                Spacer(modifier = Modifier.height(16.dp))
                
                TipsCard()
            }
            
            // 底部提交按钮
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(16.dp)
            ) {
                // Enabled only when all of these hold: the screen is not loading, the amount
                // parses and lies within range, the SMS code has exactly 4 characters, and an
                // account is selected. An unparseable amount counts as 0.0 and fails the minimum.
                // The balance is divided by 100 before comparing. For example, a balance of 50000
                // allows amounts from 100 to 500.0, so "600" disables the button. Any balance
                // below 10000 keeps it disabled.
                ActionButton(
                    text = if (uiState.value.isLoading) "提交中..." else "确认提现",
                    onClick = viewModel::submit,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.value.isLoading &&
                        uiState.value.amount.toDoubleOrNull().let { amt ->
                            val v = amt ?: 0.0
                            v >= 100 && v <= uiState.value.availableBalance / 100.0
                        } &&
                        uiState.value.smsCode.length == 4 &&
                        uiState.value.selectedAccountId != null,
                    isLoading = uiState.value.isLoading
                )
            }
        }
    }
}
