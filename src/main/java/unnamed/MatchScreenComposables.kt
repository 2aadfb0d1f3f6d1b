/*
 * Builds the matching-instructions screen: a scrolling column of text with a bottom card that asks
 * a question and shows a yes button. matchScreen fills a Box with a scrolling Column of four text
 * blocks and overlays a 92 dp Card aligned to the bottom. The card draws its content through
 * cardContentLambda, which calls askContent, and the button inside askContent draws its label
 * through yesButtonLambda. matchScreenLambda wraps the whole screen as a plain composable lambda.
 * All strings and colours come from Android resources.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/**
 * 对码说明页的 Compose 界面
 */
object MatchScreenComposables {

  /**
   * Typed with a ColumnScope receiver so it matches the content parameter of Card, which runs its
   * content in a column.
   */
  val cardContentLambda: @Composable ColumnScope.() -> Unit = { askContent() }
  /**
   * Typed with a RowScope receiver to match the content parameter of Button, which lays out its
   * label in a row.
   */
  val yesButtonLambda: @Composable RowScope.() -> Unit = { yesButtonText() }
  val yesTextLambda: @Composable RowScope.() -> Unit = { yesText() }
  val matchScreenLambda: @Composable () -> Unit = { matchScreen() }

  // ========== 主页面 Composable ==========

  @Composable
  fun matchScreen() {
    val context = LocalContext.current
    // The remembered scroll state keeps the scroll position across recompositions of this screen.
    val scrollState = rememberScrollState()
    val state = remember { mutableStateOf<Any?>(null) }
    Box(modifier = Modifier.fillMaxSize()) {

      // The bottom padding of 92 dp equals the card height, so the last text block can scroll
      // above the overlaid card instead of staying hidden under it.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .padding(start = 24.dp, end = 24.dp,  bottom = 92.dp)
          .verticalScroll(scrollState)
      ) {

        // Tip texts use the secondary grey at normal weight, while the two picture labels below
        // use the primary grey at medium weight.
        Text(
          text = stringResource(R.string.set_camera_matching_tips_1),
          modifier = Modifier.padding(top = 8.dp),
          fontSize = 14.sp,
          color = colorResource(R.color.gray_second),
        )

        Text(
          text = stringResource(R.string.set_camera_matching_picture_a),
          modifier = Modifier.padding(top = 16.dp),
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          color = colorResource(R.color.gray_first),
        )

        Text(
          text = stringResource(R.string.set_camera_matching_picture_b),
          modifier = Modifier.padding(top = 16.dp),
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          color = colorResource(R.color.gray_first),
        )

        Text(
          text = stringResource(R.string.set_camera_matching_tips_2),
          modifier = Modifier.padding(top = 16.dp),
          fontSize = 14.sp,
          color = colorResource(R.color.gray_second),
        )

      }

      // 底部 card
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .height(92.dp)
          .align(Alignment.BottomCenter),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
          containerColor = colorResource(R.color.white)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        content = cardContentLambda
      )
    }
  }

  // ========== Card 内容 Composable ==========

  @Composable
  fun ColumnScope.askContent() {
    // The 24 dp side padding lines this text up with the 24 dp side padding of the column above
    // the card.
    Text(
      text = stringResource(R.string.set_camera_matching_ask),
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 8.dp, end = 24.dp),
      fontSize = 12.sp,
      color = colorResource(R.color.gray_second),
    )
    // The 48 dp button plus 8 dp of vertical padding on each side takes 64 dp of the 92 dp card,
    // which leaves 28 dp for the question text and its 8 dp top padding.
    Button(
      onClick = { noAction() },
      modifier = Modifier
        .padding(horizontal = 24.dp, vertical = 8.dp)
        .fillMaxWidth()
        .height(48.dp),
      shape = RoundedCornerShape(2.dp),
      colors = ButtonDefaults.elevatedButtonColors(
        containerColor = colorResource(R.color.colorPrimary),
      ),
      content = yesButtonLambda,
    )
  }

  /**
   * Draws the white yes label used as the button content through yesButtonLambda.
   */
  @Composable
  fun RowScope.yesButtonText() {
    Text(
      stringResource(R.string.common_yes),
      color = Color.White,
      fontSize = 16.sp
    )
  }

  /**
   * Draws the same label as yesButtonText and is exposed through yesTextLambda.
   */
  @Composable
  fun RowScope.yesText() {
    Text(
      stringResource(R.string.common_yes),
      color = Color.White,
      fontSize = 16.sp
    )
  }

  // noAction: 按钮点击不做任何处理
  private fun noAction() {
  }
}
