package model

/** The bottom sheet PaywallContent's other kind checks for. */
enum class BottomSheetType { LOADING }
