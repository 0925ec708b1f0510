/*
 * Draws the edit-space form as a scrolling column, with a white bottom bar laid over it inside one
 * Box. While uiState reports loading, a spinner replaces the whole form. Otherwise an audit banner
 * may appear for PENDING or REJECTED, followed by five FormCards and an optional error box. A
 * PENDING audit status disables every card and is also passed into each card's content lambda.
 * Those lambdas, and the bottom bar, share the same viewModel and uiState, so edits and actions
 * flow through one view model. Reading uiState.value here makes the screen recompose whenever the
 * state changes.
 */
package app.space.ui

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import app.ui.ClickHandler
import app.ui.components.ComposeHelpers
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

/**
 * coverClickHandler goes only to the cover editor and imageClickHandler only to the image grid;
 * viewModel feeds the name, description, price and image cards plus the bottom bar.
 */
@Composable
fun EditSpaceContent(
    innerPadding: PaddingValues,
    uiState: State<EditSpaceUiState>,
    coverClickHandler: ClickHandler,
    viewModel: EditSpaceViewModel,
    imageClickHandler: ClickHandler,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // innerPadding is applied before verticalScroll, so the scroll area itself is inset, while
        // the 16.dp and bottom 100.dp paddings sit inside it and scroll with the content. The
        // 100.dp gives the last card room to scroll clear of the Surface drawn over the column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .padding(bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (uiState.value.isLoading) {
                // The 80.dp padding on all sides keeps the spinner and its label well away from
                // the top of the screen instead of centring them in the full height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(80.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            color = AppColors.primary
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = "加载中...",
                            fontSize = 14.sp,
                            color = AppColors.textSecondary
                        )
                    }
                }
            } else {
                // Computed once and reused for every card, so all cards lock and unlock together;
                // any status other than PENDING or REJECTED, including null, shows no banner.
                val isPending = uiState.value.auditStatus == "PENDING"
                if (uiState.value.auditStatus == "PENDING") {
                    AuditStatusCard("PENDING", null)
                    Spacer(modifier = Modifier.height(12.dp))
                } else if (uiState.value.auditStatus == "REJECTED") {
                    // Only the rejected banner receives rejectReason; the pending banner is always
                    // given null.
                    AuditStatusCard("REJECTED", uiState.value.rejectReason)
                    Spacer(modifier = Modifier.height(12.dp))
                }

                FormCard(
                    title = "鲸域封面",
                    tip = "建议比例 16:9",
                    disabled = isPending,
                    content = rememberComposableLambda(
                        1538098131, true, CoverImageEditor(isPending, coverClickHandler, uiState)
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                FormCard(
                    title = "鲸域名称",
                    required = true,
                    disabled = isPending,
                    content = rememberComposableLambda(
                        -1366667012, true, SpaceNameFieldLambda(viewModel, isPending, uiState)
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                FormCard(
                    title = "鲸域简介",
                    tip = "向用户介绍你的鲸域",
                    disabled = isPending,
                    content = rememberComposableLambda(
                        -1442505573, true, DescriptionFieldContent(viewModel, isPending, uiState)
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Price is the second card marked required, along with the name card; cover,
                // description and images pass no required flag.
                FormCard(
                    title = "加入价格（元）",
                    required = true,
                    disabled = isPending,
                    content = rememberComposableLambda(
                        -1518344134, true, EditSpaceFieldContent(viewModel, isPending, uiState)
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                FormCard(
                    title = "宣传图",
                    tip = "最多9张，展示在达人主页",
                    disabled = isPending,
                    content = rememberComposableLambda(
                        -1594182695, true, SpaceImageGridContent(isPending, uiState, viewModel, imageClickHandler)
                    )
                )

                // The error is read into a local so the null check and the Text use the same
                // value.
                val errorMsg = uiState.value.error
                if (errorMsg != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // One colour gives both a 10% alpha background and the full-strength text, so
                    // the box stays tied to the theme's error colour.
                    val errorColor = AppColors.error
                    Box(
                        modifier = ComposeHelpers
                            .roundedBackground(12f, Modifier.fillMaxWidth(), errorColor.copy(alpha = 0.1f))
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = errorMsg,
                            color = errorColor,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }

        // Declared after the Column inside the Box, so it draws on top at the bottom edge, and it
        // shows while loading as well as after.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            shadowElevation = 4.dp,
            color = Color.White,
            content = rememberComposableLambda(
                653262359, true, BottomActionBar(viewModel, uiState)
            ) as @Composable () -> Unit
        )
    }
}
