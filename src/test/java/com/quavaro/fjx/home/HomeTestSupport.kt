/*
 * Compose test helpers for the home tests. The waits poll the merged semantics tree for up to 10 s
 * for a node that matches, or for no such node. The navigation helpers act on
 * AppNavigator.currentNavigator on the UI thread, so the activity must already have set it.
 */
package com.quavaro.fjx.home

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import navigation.AppNavigator

typealias ComposeRule = AndroidComposeTestRule<*, *>

/**
 * hasText matches the whole text by default, so waitText needs an exact label, not part of one.
 */
fun ComposeRule.waitFor(m: SemanticsMatcher) = waitUntil(10_000) { onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
fun ComposeRule.waitGone(m: SemanticsMatcher) = waitUntil(10_000) { onAllNodes(m).fetchSemanticsNodes().isEmpty() }
fun ComposeRule.waitText(text: String) = waitFor(hasText(text))
fun ComposeRule.waitDesc(desc: String) = waitFor(hasContentDescription(desc))

fun ComposeRule.go(route: String) = runOnUiThread { AppNavigator.currentNavigator!!.navigate(route) }
/**
 * Returns the destination's route pattern, with placeholders, not the filled-in path; it is null
 * when the back stack is empty.
 */
fun ComposeRule.route(): String? = runOnUiThread { AppNavigator.currentNavigator!!.currentBackStackEntry?.destination?.route }
fun ComposeRule.back() = runOnUiThread { AppNavigator.currentNavigator!!.popBackStack() }
