package net.jalvinex.wansviewplus.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import unnamed.SettingGroupTitle

/** The header over a group of setting rows. */
@Composable
fun GroupTitle(@StringRes text: Int) = SettingGroupTitle(text)
