/*
 * Draws the price row: a fixed currency sign followed by a single-line editable field, with a
 * placeholder shown when empty. The field always shows uiState.priceYuan, and every edit goes to
 * viewModel.updatePrice. The field therefore shows only what updatePrice writes back into state,
 * so any input it drops or changes is not shown. The row has a fixed 44dp height and 12dp side
 * padding, and the sign and field are centred vertically.
 */
package app.ui.creator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel

/**
 * Needs both the view model, to send edits, and the State, to read the current text; the two must
 * refer to the same screen state.
 */
internal class PriceInputContent(
    private val viewModel: CreateSpaceViewModel,
    private val uiState: State<CreateSpaceUiState>
) {

    /**
     * Call from a composable scope; it reads uiState.value, so it redraws when priceYuan changes.
     */
    @Composable
    operator fun invoke() {
                            // clip is applied before background so the fill takes the 8dp rounded
                            // shape, and padding after background keeps the fill under the padded
                            // area.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color(0xFFF9FAFB))
                                    .padding(horizontal = 12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {

                                // The sign is plain Text and not part of the field's value, so
                                // priceYuan holds only the typed number.
                                Text(
                                    text = "¥",
                                    fontSize = 16.sp,
                                    color = Color(0xFF374151),
                                    fontWeight = FontWeight.SemiBold
                                )

                                // The 4dp gap plus the sign's width is what the field's weight
                                // leaves out of the row width.
                                Spacer(modifier = Modifier.width(4.dp))
                                // Read here for the field's value; the decoration box reads it
                                // again for the placeholder check.
                                val priceYuan = uiState.value.priceYuan

                                // The field is controlled: if updatePrice does not store the new
                                // text, the old priceYuan comes back on the next recomposition.
                                // KeyboardType.Decimal only picks the keyboard layout and does not
                                // filter characters. weight(1.0F) gives the field all width left
                                // after the sign and spacer.
                                BasicTextField(
                                    value = priceYuan,
                                    onValueChange = { viewModel.updatePrice(it) },
                                    modifier = Modifier
                                        .weight(1.0F),
                                    textStyle = LocalTextStyle
                                        .current
                                        .copy(fontSize = 16.sp, color = Color(0xFF111827)),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                    singleLine = true,
                                    decorationBox = { innerTextField ->
                                        Box {
                                            // 未输入价格时显示占位提示
                                            if (uiState.value.priceYuan.isEmpty()) {
                                                // Drawn before innerTextField inside the same Box,
                                                // so the typed text layers over it. It disappears
                                                // once priceYuan holds any character, for example
                                                // after typing "5".
                                                Text(
                                                    text = "0.00",
                                                    fontSize = 16.sp,
                                                    color = Color(0xFF9CA3AF)
                                                )
                                            }
                                            // The decoration box has to call innerTextField once,
                                            // or no editable text appears.
                                            innerTextField()
                                        }
                                    }
                                )
                            }
    }
}
