package com.elvibex.app.android

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StubServer

/** The program's navigation from its start, as a person goes: tabs, settings and back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private var activity: ActivityController<MainActivity>? = null

    @Before fun server() {
        StubServer.start(); System.setProperty("api.base.url", StubServer.baseUrl())
        ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }
    @After fun tearDown() { activity?.pause()?.stop()?.destroy(); stopKoin() }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun startsOnTemplatesAndWalksTheTabsAndSettings() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // the templates tab with the stand-in server's home page
        waitForText("Start")
        compose.onNodeWithText("Projects").performClick()
        waitForText("Settings")
        compose.onNodeWithText("Settings").performClick()
        waitForText("<")
        compose.onNodeWithText("<").performClick()
        waitForText("New project")
        compose.onNodeWithText("Templates").performClick()
        waitForText("Start")
        compose.onNodeWithText("Templates").assertIsDisplayed()
    }
}
