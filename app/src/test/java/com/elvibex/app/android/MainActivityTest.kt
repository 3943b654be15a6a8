package com.elvibex.app.android

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun startsWithTheBottomBar() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.onNodeWithText("Templates").assertIsDisplayed()
        compose.onNodeWithText("Projects").assertIsDisplayed()
    }
}
