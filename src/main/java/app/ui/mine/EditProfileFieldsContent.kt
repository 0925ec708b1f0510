/*
 * Renders three profile rows (nickname, gender and age) from an EditProfileUiState held in a
 * Compose State. Each value is read from that state during composition, so the rows recompose when
 * it changes. No edit is stored locally: nickname edits and gender toggles are sent to the view
 * model, and the age row only sets the showBirthDayDialog flag that the caller owns.
 */
package app.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel

private class EditProfileFieldsContent(
    private val viewModel: EditProfileViewModel,
    private val uiState: State<EditProfileUiState>,
    private val showBirthDayDialog: MutableState<Boolean>,
) {
    /**
     * Because this is a ColumnScope operator invoke, an instance is called like a composable, for
     * example content(), from inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 昵称
            modernFormItem(
                label = "昵称",
                showArrow = true
            ) {
                // The field always displays uiState.value.nickname, so typed characters appear
                // only once updateNickname is reflected back in that state. Transparent container
                // and indicator colours leave only the white text, and singleLine keeps Enter from
                // adding line breaks.
                TextField(
                    value = uiState.value.nickname,
                    onValueChange = { viewModel.updateNickname(it) },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    ),
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedTextColor = Color.White,
                        focusedTextColor = Color.White
                    ),
                    singleLine = true
                )
            }

            // 性别
            modernFormItem(
                label = "性别",
                onClick = if (!uiState.value.isGenderLocked) { { viewModel.updateGender(!uiState.value.gender) } } else null
            ) {
                Row {
                    // A true gender shows 男 on a blue tint and false shows 女 on a pink tint, both
                    // at 30% alpha. Padding comes before background in the chain, so the tint
                    // fills only the area inside the padding. When isGenderLocked is true the row
                    // receives null instead of the toggle, so this code gives no way to flip the
                    // value.
                    Text(
                        if (uiState.value.gender) "男" else "女",
                        color = Color(0xFFA0A0A0),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp).background(
                            if (uiState.value.gender) Color(0xFF4A90E2).copy(alpha = 0.3f) else Color(0xFFE91E63).copy(alpha = 0.3f),
                            RoundedCornerShape(16.dp)
                        )
                    )
                }
            }

            // 年龄
            modernFormItem(
                label = "年龄",
                onClick = { showBirthDayDialog.value = true },
                hideDivider = true
            ) {
                // birthDay is shown exactly as held in the state, with no formatting here. This
                // row's onClick only sets showBirthDayDialog to true, so what follows is up to
                // whoever observes that flag.
                Text(
                    uiState.value.birthDay,
                    color = Color(0xFFA0A0A0),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
