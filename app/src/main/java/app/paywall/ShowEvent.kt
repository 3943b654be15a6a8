package app.paywall

import app.paywall.model.ExportEvent

/** Asks the navigation to show the paywall of product's placement ("store/${product.id}"). */
data class ShowEvent(val product: ExportEvent)
