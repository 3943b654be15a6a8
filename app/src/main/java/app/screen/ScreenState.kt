package app.screen

import model.BottomSheetType

/** The state PaywallContent's other kind reads: which bottom sheet is shown. */
class ScreenState(val bottomSheetType: BottomSheetType?)
