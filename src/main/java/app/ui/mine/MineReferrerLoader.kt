/*
 * Fetches the current user's referrer and copies the result into MineViewModel's _uiState; errors
 * are only logged, so the previous state stays unchanged.
 */
package app.ui.mine

import android.util.Log
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.mine.MineViewModel

/**
 * MineViewModel.loadReferrer 拆分类：加载推荐人信息
 */
class MineReferrerLoader(private val viewModel: MineViewModel) {

    suspend fun loadReferrer() {
        when (val result = viewModel.referralRepository.getMyReferrer()) {
            is Result.Success -> {
                val referrer = result.data.referrer
                // A null referrer means none is bound, so hasBoundReferrer becomes false and
                // referrerName null; copy keeps all other fields.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    hasBoundReferrer = referrer != null,
                    referrerName = referrer?.nickname
                )
            }
            is Result.Error -> Log.w("MineVM", "loadReferrer error: ${result.message}")
            is Result.Loading -> {}
        }
    }
}
