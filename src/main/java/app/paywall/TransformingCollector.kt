/*
 * Adapts each upstream value into the shape a downstream collector expects, with the fixed caseId
 * choosing one transform. TransformingFlow builds this collector around the downstream collector
 * of a collect call, using cases 0, 4, 5 and 8. Through those cases the paywall configuration,
 * device id, pro flag and nested flows pass here. Each emit runs in the caller's coroutine, and
 * every cast is unchecked, so a value of the wrong type throws ClassCastException.
 */
package app.paywall

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.asset.AssetEntity
import app.category.AssetCategory
import app.database2.AssetCategoryEntity
import app.database2.MaskEntity
import app.database2.MaskWithDetails
import app.files.RelativePaths
import app.prefs.PreferenceKeys
import app.projects3.EmptyState
import app.projects3.LoadedState
import app.rows.MaskDetailsRow
import app.srcset.SrcsetEntity
import com.adapty.ui.AdaptyUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Maps or filters each value according to caseId and forwards the result to the downstream collector
class TransformingCollector(
    private val getDownstream: FlowCollector<Any?>,
    private val caseId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseId) {
            // Builds a fresh PaywallUiState that sets only the configuration, leaving its other
            // fields at their defaults.
            0 -> { val configuration = value as AdaptyUI.LocalizedViewConfiguration; getDownstream.emit(PaywallUiState(paywallViewConfiguration = configuration)) }
            // An empty list maps to EmptyState, and any other list to LoadedState.
            1 -> { val maskList = value as List<*>; getDownstream.emit(if (maskList.isEmpty()) EmptyState else LoadedState(maskList)) }
            // Emits true only when the set has at least one element.
            2 -> { val set = value as Set<*>; getDownstream.emit(set.isNotEmpty()) }
            // Unwraps a DataStore State: a read failure is rethrown, Data yields its value, and
            // Final or UnInitialized raise IllegalStateException.
            3 -> { val state = value as State<*>; val data = when (state) { is ReadException<*> -> throw state.readException; is Data<*> -> state.value; is Final<*>, is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542") }; getDownstream.emit(data) }
            // A missing key falls back to an empty device id, and case 5 likewise falls back to
            // false for the pro flag.
            4 -> { val deviceId = (value as Preferences)[PreferenceKeys.stringKey("device_id")]; getDownstream.emit(deviceId as String? ?: "") }
            5 -> { val pro = (value as Preferences)[booleanPreferencesKey("is_pro")]; getDownstream.emit(pro as Boolean? ?: false) }
            // Rows are grouped by maskId, giving one MaskWithDetails per mask in first-appearance
            // order. Mask and category fields come from each group's first row, and srcsets come
            // from the first row of each category. Rows lacking ids are dropped, and only the
            // first entry per id is kept. Example: three rows for mask 7, two in category 1 and
            // one in category 2, yield one mask with two categories.
            6 -> { val rows = value as List<MaskDetailsRow>; getDownstream.emit(buildList { rows.groupBy { it.maskId }.forEach { (maskId, maskRows) -> val maskEntity = MaskEntity(maskId, maskRows.first().thumbUrl, maskRows.first().isProtected == true, maskRows.first().updatedAt, maskRows.first().licenseNote); val assetRowsByCategory = maskRows.groupBy { it.assetCategoryId }; val assetCategories = assetRowsByCategory.map { (assetCategoryId, categoryRows) -> AssetCategory(assetCategoryId, categoryRows.first().position.toFloat(), categoryRows.first().title, categoryRows.first().keyLetter, categoryRows.first().overlayKeysCsv, categoryRows.first().isCharacter == true, categoryRows.first().isFont == true, categoryRows.first().name) }; val srcsetRows = assetRowsByCategory.values.mapNotNull { categoryRows -> categoryRows.first().srcsetId?.let { SrcsetEntity(srcsetId = it, source = categoryRows.first().source ?: "") } }.distinctBy { it.srcsetId }; val assetRows = maskRows.mapNotNull { row -> val assetId = row.assetId; val srcsetId = row.srcsetId; if (assetId != null && srcsetId != null) AssetEntity(srcsetId, row.assetUrl ?: "", assetId) else null }.distinctBy { it.assetId }; add(MaskWithDetails(mask = maskEntity, assetCategories = assetCategories, srcsets = srcsetRows, assets = assetRows, categoryRefs = assetCategories.map { category -> AssetCategoryEntity(category.id, category.title) })) } }) }
            // Values that are not RelativePaths are dropped without error.
            7 -> { if (value is RelativePaths) getDownstream.emit(value) }
            // Forwards every item of the inner flow before returning; unknown cases forward only
            // non-null values.
            8 -> getDownstream.emitAll(value as Flow<Any?>)
            else -> { if (value != null) getDownstream.emit(value) }
        }
    }
}
