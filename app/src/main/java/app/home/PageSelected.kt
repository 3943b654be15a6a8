/*
 * Event to show a page; refresh true makes a shortcut page fetch again.
 */
package app.home

import app.pages.Page

data class PageSelected(val page: Page, val refresh: Boolean) : HomeEvent
