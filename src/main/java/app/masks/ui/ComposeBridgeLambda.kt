/*
 * Wraps six composable calls in one two-argument callback that a Composer can invoke again. Each
 * constructor stores its arguments in the same six fields and either fixes the kind or takes it as
 * a parameter. invoke casts p1 to the Composer, casts the fields back to the types its target
 * expects and calls that target. Kind 0 calls h on kotlin.jvm.internal.j_2, kind 1 MasksPanel,
 * kind 2 ItemListSection, kind 3 ThumbnailRow, kind 4 ThumbnailColumn, and any other kind
 * FontGroupSection. A field's name does not fix its position in the call, because each branch
 * orders the fields itself.
 */
package app.masks.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.content.SectionModel
import app.masks.panel.MasksPanel
import app.masks.state.MaskPaths
import font.model.FontGroupModel
import font.model.FontModel
import app.options.SectionOptions
import app.screens.FontGroupSection
import app.screens.ItemListSection
import app.thumbnails.ThumbnailColumn
import app.thumbnails.ThumbnailRow
import app.thumbnails.state.ThumbnailState
import java.io.Serializable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.ImageBitmap

/**
 * The captured arguments live in these fields; a cast in invoke throws ClassCastException when a
 * field was filled by a constructor meant for a different kind.
 */
class ComposeBridgeLambda : (Any?, Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val firstArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val callback: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Function<*>
    /**
     * These are the flags captured from the original call. invoke sets bit 0 on them and passes
     * them through updateChangedFlags before every call, and p2 only has to be an Int.
     */
    @JvmField val changedFlags: Int

    /**
     * Kind 1 (MasksPanel): fourthArg holds the paths object, callback and secondArg the two
     * no-argument callbacks, and thirdArg the composable content.
     */
    constructor(
        firstArg: MasksUiState,
        fourthArg: MaskPaths,
        callback: Function0<*>,
        secondArg: Function0<*>,
        thirdArg: Function2<*, *, *>,
        changedFlags: Int
    ) {
        kind = 1
        this.firstArg = firstArg
        this.fourthArg = fourthArg
        this.callback = callback
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.changedFlags = changedFlags
    }

    /**
     * Kind 0: firstArg holds the Modifier, secondArg the item list and thirdArg the click handler;
     * the call passes callback between the list and the handler.
     */
    constructor(
        firstArg: Modifier,
        secondArg: ArrayList<*>,
        callback: Function0<*>,
        thirdArg: Function1<*, *>,
        fourthArg: MaskPaths,
        changedFlags: Int
    ) {
        kind = 0
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.callback = callback
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.changedFlags = changedFlags
    }

    /**
     * Kind 2 and the default branch share this constructor. For ItemListSection, secondArg is an
     * ArrayList and callback a SectionOptions; for FontGroupSection, secondArg and callback are
     * both Strings.
     */
    constructor(
        firstArg: Any?,
        secondArg: Serializable,
        callback: Any?,
        fourthArg: Any?,
        thirdArg: Function1<*, *>,
        changedFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.callback = callback
        this.fourthArg = fourthArg
        this.thirdArg = thirdArg
        this.changedFlags = changedFlags
    }

    /**
     * Kinds 3 and 4 share this constructor and pass the fields in declaration order to
     * ThumbnailRow or ThumbnailColumn.
     */
    constructor(
        firstArg: List<*>,
        secondArg: ThumbnailState,
        thirdArg: Function1<*, *>,
        callback: Function0<*>,
        fourthArg: Function2<*, *, *>,
        changedFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.callback = callback
        this.fourthArg = fourthArg
        this.changedFlags = changedFlags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                // Bit 0 is set on the captured flags, never on anything read from p2, so every
                // re-invocation reuses the same flags.
                val changed = updateChangedFlags(changedFlags or 1)
                val items = secondArg as ArrayList<*>
                val onItemClick = thirdArg as Function1<*, *>
                val paths = fourthArg as MaskPaths
                kotlin.jvm.internal.j_2.h(
                    firstArg as Modifier,
                    items,
                    callback as Function0<*>,
                    onItemClick,
                    paths,
                    composer,
                    changed
                )
                Unit
            }

            1 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = updateChangedFlags(changedFlags or 1)
                val onDismiss = secondArg as Function0<*>
                val content = thirdArg as Function2<*, *, *>
                MasksPanel(
                    firstArg as MasksUiState,
                    fourthArg as MaskPaths,
                    callback as Function0<*>,
                    onDismiss,
                    content,
                    composer,
                    changed
                )
                Unit
            }

            2 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = updateChangedFlags(changedFlags or 1)
                val source = firstArg as ImageBitmap
                val items = secondArg as ArrayList<*>
                val section = fourthArg as SectionModel
                val onItemClick = thirdArg as Function1<*, *>
                // Here callback fills the third slot as SectionOptions and fourthArg the fourth as
                // SectionModel, which differs from the order the fields are declared in.
                ItemListSection(source, items, callback as SectionOptions, section, onItemClick, composer, changed)
                Unit
            }

            3 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = updateChangedFlags(changedFlags or 1)
                ThumbnailRow(
                    firstArg as mc.b_2,
                    secondArg as ThumbnailState,
                    thirdArg as Function1<*, *>,
                    callback as Function0<*>,
                    fourthArg as Function2<*, *, *>,
                    composer,
                    changed
                )
                Unit
            }

            4 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = updateChangedFlags(changedFlags or 1)
                ThumbnailColumn(
                    firstArg as List<*>,
                    secondArg as ThumbnailState,
                    thirdArg as Function1<*, *>,
                    callback as Function0<*>,
                    fourthArg as Function2<*, *, *>,
                    composer,
                    changed
                )
                Unit
            }

            else -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = updateChangedFlags(changedFlags or 1)
                // A kind outside 0 to 4 lands here, so the fields must hold a FontGroupModel, two
                // Strings and a FontModel, or a cast throws.
                FontGroupSection(
                    firstArg as FontGroupModel,
                    secondArg as String,
                    callback as String,
                    fourthArg as FontModel,
                    thirdArg as Function1<*, *>,
                    composer,
                    changed
                )
                Unit
            }
        }
    }
}
