/*
 * Event for a tapped preset action, which the view model runs or paywalls.
 */
package app.home

import app.asset.flow.OnActionClicked

data class PresetActionClicked(val presetAction: OnActionClicked) : HomeEvent
