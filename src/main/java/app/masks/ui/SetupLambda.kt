/*
 * Bundles thirty small callbacks into one Function1 class, where the constructor's index picks
 * which branch runs on each invoke call. Every branch first casts its argument to the type it
 * expects, so an argument of another type throws ClassCastException before any other work. Most
 * branches either build definitions from a scope, a KClass, a definition object and a kind and
 * hand them to the cast argument, or read one value out of the argument and return it. The rest
 * configure polymorphic serializers, look up a serializer for a class, draw a shadowed rounded
 * rectangle, or turn maps and entries into values and strings. Branches with no result return
 * Unit.
 */
package app.masks.ui

import android.graphics.Paint
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.asset.flow.UiState
import app.colorpicker.ColorPickerState
import app.di.definitions.DefinitionFactory
import app.di.definitions.ModuleDefinition
import app.editor.DefinitionDispatcher
import app.editor3.ErrorDialogState
import app.editor3.ServiceDefinition
import app.export.AppSubscriptionStatus
import app.paywall.AppFunctionFactory
import app.paywall.PaywallDependencies
import app.paywall.PaywallViewModel
import app.preferences.PreferencesStore
import app.projects.ProjectSecrets
import app.projects4.ProjectEntity
import app.session.PathProvider
import app.session.PlatformProvider
import settings.SettingsViewModel
import userstate.Storage
import app.templates.data.AnalyticsService
import app.templates.data.TemplateRepository
import app.templates.domain.FilterImageTemplatesUseCase
import app.browse.BrowseTemplatesViewModel
import com.elvibex.entities.AssetGridPresetType
import com.elvibex.entities.BackgroundLayer
import com.elvibex.entities.CreateDesignValue
import com.elvibex.entities.GridPresetType
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.Layer
import com.elvibex.entities.NormalValue
import com.elvibex.entities.PaletteValue
import com.elvibex.entities.PresetType
import com.elvibex.entities.PresetValue
import com.elvibex.entities.ShortcutsType
import com.elvibex.entities.StickerLayer
import com.elvibex.entities.TemplateCategory
import com.elvibex.entities.TextLayer
import com.elvibex.entities.ValueType
import kotlin.reflect.KClass
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The index is fixed at construction and is the only state. Indexes 0 to 28 each select their own
 * branch, and any other value, negative ones included, falls to the final branch.
 */
class SetupLambda(val index: Int) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                // Only the argument's type is checked and its value is not used. The result is
                // p8.A0_2.d(2) passed to L.b_2.
                value as L.z_2
                val span = p8.A0_2.d(2)
                L.b_2(span)
            }
            1 -> {
                // Indexes 1, 3, 4, 13 and 26 do nothing apart from the cast, which still throws if
                // the argument has another type.
                value as x0.b_2
                Unit
            }
            2 -> {
                val category = value as TemplateCategory
                category.getId()
            }
            3 -> {
                value as UiState
                Unit
            }
            4 -> {
                value as Boolean
                Unit
            }
            5 -> {
                // Registers two definitions in the same scope. PaywallViewModel is a Factory,
                // wrapped in zd.a_2 and passed to the argument's a method. PaywallDependencies is
                // a Singleton.
                val module = value as Bd.a_2
                val factoryDefinition = DefinitionFactory(2)
                val factoryKind = xd.b_2.Factory
                val appScope = Fd.a_2.e
                val beanDef = xd.a_2(appScope, PaywallViewModel::class, factoryDefinition, factoryKind)
                module.a(zd.a_2(beanDef))
                val singleDefinition = AppFunctionFactory(1)
                val singleKind = xd.b_2.Singleton
                val def = B2.c_2.u(xd.a_2(appScope, PaywallDependencies::class, singleDefinition, singleKind), module)
                // A Singleton definition first goes through B2.c_2.u together with the argument.
                // The returned value is added to the list c only while the flag a is true. A
                // Factory definition skips both steps.
                if (module.a) {
                    module.c.add(def)
                }
                Unit
            }
            6 -> {
                val module = value as Bd.a_2
                val definition = DefinitionFactory(24)
                val singleKind = xd.b_2.Singleton
                val appScope = Fd.a_2.e
                // This follows the same Singleton steps as index 5, here for PathProvider built
                // with DefinitionFactory(24).
                val def = B2.c_2.u(xd.a_2(appScope, PathProvider::class, definition, singleKind), module)
                if (module.a) {
                    module.c.add(def)
                }
                Unit
            }
            7 -> {
                val module = value as Bd.a_2
                val definition = ModuleDefinition(2)
                val singleKind = xd.b_2.Singleton
                val appScope = Fd.a_2.e
                // PlatformProvider is a Singleton and is appended to c only when a is true, as in
                // index 5.
                val def = B2.c_2.u(xd.a_2(appScope, PlatformProvider::class, definition, singleKind), module)
                if (module.a) {
                    module.c.add(def)
                }
                Unit
            }
            8 -> {
                // Json configuration with the polymorphic serializers of the entities
                val arg0 = value as Qc.i_2
                // One registry collects the subclass serializers for Layer, PaletteValue,
                // PresetType and ValueType. Its five maps are read only after all four groups have
                // been added.
                val polymorphicRegistry = Uc.d_2(0)
                val layerBuilder = j4.m_2(Layer::class)
                layerBuilder.j(BackgroundLayer::class, BackgroundLayer.serializer())
                layerBuilder.j(TextLayer::class, TextLayer.serializer())
                layerBuilder.j(ImageLayer::class, ImageLayer.serializer())
                layerBuilder.j(StickerLayer::class, StickerLayer.serializer())
                // Calling b with the registry comes after all four j calls, so every Layer
                // subclass is given to the builder before the builder reaches the registry.
                layerBuilder.b(polymorphicRegistry)
                val paletteValue = PaletteValue::class
                // PaletteValue subclasses are registered pair by pair through Uc.d_2.p rather than
                // through a j4.m_2 builder. Both pairs are put in the list first and then passed
                // on in insertion order.
                val subclasses = ArrayList<Pair<KClass<*>, Lc.a_2<*>>>()
                val solidColorValue = PaletteValue.SolidColorValue::class
                val solidSerializer = PaletteValue.SolidColorValue.serializer()
                subclasses.add(Pair(solidColorValue, solidSerializer))
                val advancedColorValue = PaletteValue.AdvancedColorValue::class
                val advancedSerializer = PaletteValue.AdvancedColorValue.serializer()
                subclasses.add(Pair(advancedColorValue, advancedSerializer))
                for (subclass in subclasses) {
                    Uc.d_2.p(polymorphicRegistry, paletteValue, subclass.first, subclass.second)
                }
                val presetBuilder = j4.m_2(PresetType::class)
                presetBuilder.j(GridPresetType::class, GridPresetType.serializer())
                presetBuilder.j(AssetGridPresetType::class, AssetGridPresetType.serializer())
                presetBuilder.j(ShortcutsType::class, ShortcutsType.serializer())
                presetBuilder.b(polymorphicRegistry)
                val valueTypeBuilder = j4.m_2(ValueType::class)
                valueTypeBuilder.j(NormalValue::class, NormalValue.serializer())
                valueTypeBuilder.j(PresetValue::class, PresetValue.serializer())
                valueTypeBuilder.j(CreateDesignValue::class, CreateDesignValue.serializer())
                valueTypeBuilder.b(polymorphicRegistry)
                val classMap = polymorphicRegistry.j
                val serializerMap = polymorphicRegistry.k
                val defaultMap = polymorphicRegistry.l
                val nameMap = polymorphicRegistry.m
                val tagMap = polymorphicRegistry.n
                // The five maps and the flag false are passed to O.D_2, and its result is stored
                // in q. After that, the fields c and a are set to true and h is set to the string
                // "classType".
                arg0.q = O.D_2(classMap, serializerMap, defaultMap, nameMap, tagMap, false)
                arg0.c = true
                arg0.a = true
                arg0.h = "classType"
                Unit
            }
            9 -> {
                val arg0 = value as xd.a_2
                // Replaces the collection in e with that collection plus the AppSubscriptionStatus
                // class.
                arg0.e = arg0.e + AppSubscriptionStatus::class
                Unit
            }
            10 -> {
                val arg0 = value as KClass<*>
                // Tries android.support.v4.media.session.b_2.E first. Only a null result falls
                // back to Lc.d_2, and only when Pc.w0_2.c accepts the class; otherwise the branch
                // returns null.
                var serializer = android.support.v4.media.session.b_2.E(arg0)
                if (serializer == null) {
                    serializer = if (Pc.w0_2.c(arg0)) {
                        Lc.d_2(arg0)
                    } else {
                        null
                    }
                }
                serializer
            }
            11 -> {
                val arg0 = value as KClass<*>
                var serializer = android.support.v4.media.session.b_2.E(arg0)
                if (serializer == null) {
                    serializer = if (Pc.w0_2.c(arg0)) {
                        Lc.d_2(arg0)
                    } else {
                        null
                    }
                }
                // This uses the same lookup as index 10, but a serializer that is found is wrapped
                // in zd.c_2.v, while a missing one stays null.
                if (serializer != null) zd.c_2.v(serializer) else null
            }
            12 -> {
                val module = value as Bd.a_2
                val definition = DefinitionDispatcher(19)
                val singleKind = xd.b_2.Singleton
                val appScope = Fd.a_2.e
                // ProjectSecrets is a Singleton and is appended to c only when a is true.
                val def = B2.c_2.u(xd.a_2(appScope, ProjectSecrets::class, definition, singleKind), module)
                if (module.a) {
                    module.c.add(def)
                }
                Unit
            }
            13 -> {
                value as Nc.a_2
                Unit
            }
            14 -> {
                // Rounded rectangle with a soft shadow behind the content
                val arg0 = value as DrawScope
                // Draws on the canvas from L().j(). The rectangle spans from the origin to the two
                // extents that x0.e_2.e and x0.e_2.b read from the size.
                val canvas = arg0.L().j()
                val size = arg0.g()
                val color = Color.b(0.5f, Color.d)
                // The value of F(8) serves as the shadow blur radius and as both corner radii. The
                // result of F(0) is not kept.
                val radius = arg0.F(8)
                arg0.F(0)
                val paint = Paint()
                paint.style = Paint.Style.FILL
                // The shadow has zero x and y offset, so it spreads evenly on every side of the
                // filled shape.
                paint.setShadowLayer(radius, 0.0f, 0.0f, y0.U_2.F(color))
                canvas.p(0.0f, 0.0f, x0.e_2.e(size), x0.e_2.b(size), radius, radius, y0.i_2(paint))
                Unit
            }
            15 -> {
                val arg0 = value as ProjectEntity
                arg0.projectDir
            }
            16 -> {
                val module = value as Bd.a_2
                val analyticsDefinition = DefinitionDispatcher(21)
                val singleKind = xd.b_2.Singleton
                val appScope = Fd.a_2.e
                val def = B2.c_2.u(xd.a_2(appScope, AnalyticsService::class, analyticsDefinition, singleKind), module)
                // The flag a is read once and used for both Singleton definitions,
                // AnalyticsService and TemplateRepository.
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.c.add(def)
                }
                val repositoryDefinition = DefinitionDispatcher(22)
                val def2 = B2.c_2.u(xd.a_2(appScope, TemplateRepository::class, repositoryDefinition, singleKind), module)
                if (createdAtStart) {
                    module.c.add(def2)
                }
                val useCaseDefinition = DefinitionDispatcher(23)
                val factoryKind = xd.b_2.Factory
                // FilterImageTemplatesUseCase and BrowseTemplatesViewModel are Factory
                // definitions. Each is wrapped in zd.a_2 and passed straight to a, with no flag
                // check.
                val useCaseDef = xd.a_2(appScope, FilterImageTemplatesUseCase::class, useCaseDefinition, factoryKind)
                module.a(zd.a_2(useCaseDef))
                val viewModelDefinition = DefinitionDispatcher(24)
                val viewModelDef = xd.a_2(appScope, BrowseTemplatesViewModel::class, viewModelDefinition, factoryKind)
                module.a(zd.a_2(viewModelDef))
                Unit
            }
            17 -> {
                val arg0 = value as List<*>
                // joinToString uses its default separator, so a list of 1 and 2 becomes "1, 2".
                arg0.joinToString()
            }
            18 -> {
                val arg0 = value as Nc.a_2
                // The five names are registered in a fixed order. Each is paired with Jc.a_2 of a
                // different index from 1 to 5, wrapped in Qc.q_2, so changing an index changes
                // which entry that name gets.
                Nc.a_2.b(arg0, "JsonPrimitive", Qc.q_2(Jc.a_2(1)), false, 12)
                Nc.a_2.b(arg0, "JsonNull", Qc.q_2(Jc.a_2(2)), false, 12)
                Nc.a_2.b(arg0, "JsonLiteral", Qc.q_2(Jc.a_2(3)), false, 12)
                Nc.a_2.b(arg0, "JsonObject", Qc.q_2(Jc.a_2(4)), false, 12)
                Nc.a_2.b(arg0, "JsonArray", Qc.q_2(Jc.a_2(5)), false, 12)
                Unit
            }
            19 -> {
                val arg0 = value as Map.Entry<*, *>
                val key = arg0.key as String
                val jsonElement = arg0.value as Qc.n_2
                val builder = StringBuilder()
                // The key is written by Rc.S_2.a rather than appended directly. A colon and the
                // element's toString follow it. The entry's key must be a String, or the cast
                // throws.
                Rc.S_2.a(key, builder)
                builder.append(':').append(jsonElement).toString()
            }
            20 -> {
                val module = value as Bd.a_2
                val definition = DefinitionDispatcher(25)
                val factoryKind = xd.b_2.Factory
                val appScope = Fd.a_2.e
                val beanDef = xd.a_2(appScope, SettingsViewModel::class, definition, factoryKind)
                // SettingsViewModel is a Factory, so it is wrapped in zd.a_2 and passed straight
                // to a.
                module.a(zd.a_2(beanDef))
                Unit
            }
            21 -> {
                val module = value as Bd.a_2
                val definition = DefinitionDispatcher(26)
                val singleKind = xd.b_2.Singleton
                val appScope = Fd.a_2.e
                // Storage is a Singleton and is appended to c only when a is true.
                val def3 = B2.c_2.u(xd.a_2(appScope, Storage::class, definition, singleKind), module)
                if (module.a) {
                    module.c.add(def3)
                }
                Unit
            }
            22 -> {
                val module = value as Bd.a_2
                val definition = DefinitionDispatcher(27)
                val singleKind = xd.b_2.Singleton
                val appScope = Fd.a_2.e
                // PreferencesStore is a Singleton and is appended to c only when a is true.
                val def4 = B2.c_2.u(xd.a_2(appScope, PreferencesStore::class, definition, singleKind), module)
                if (module.a) {
                    module.c.add(def4)
                }
                Unit
            }
            23 -> {
                val arg0 = value as Map<*, *>
                // Each key must be present with a non-null value of the right type. A missing key
                // yields null, and casting null to Boolean or String throws NullPointerException.
                val showDialog = arg0["showDialog"] as Boolean
                val errorMessage = arg0["errorMessage"] as String
                val isCancelable = arg0["isCancelable"] as Boolean
                // The constructor takes the message first, then showDialog, then isCancelable,
                // which differs from the order in which the keys are read.
                ErrorDialogState(errorMessage, showDialog, isCancelable)
            }
            24 -> {
                // The cast to Number accepts any numeric type held in saturationValue, and toFloat
                // converts it, so an Int 1 gives 1.0f.
                val arg0 = value as ColorPickerState
                (arg0.saturationValue.value as Number).toFloat()
            }
            25 -> {
                val arg0 = value as ColorPickerState
                // Builds a two-element list with the color from Color.b first and the value of
                // lastColor second.
                val white = Color(Color.b)
                val lastColor = arg0.lastColor.value
                listOf(white, lastColor)
            }
            26 -> {
                value as ImageBitmap
                Unit
            }
            27 -> {
                val arg0 = value as eb.b_2
                // Fields a, b and c of the config are passed in that order to db.W_2, with null as
                // the fourth argument. The result is set under eb.g_2.k on the argument.
                val pluginConfig = arg0.b as db.T_2
                val requestTimeout = pluginConfig.a
                val connectTimeout = pluginConfig.b
                val socketTimeout = pluginConfig.c
                arg0.a(eb.g_2.k, db.W_2(requestTimeout, connectTimeout, socketTimeout, null))
                Unit
            }
            28 -> {
                val arg0 = value as Oa.a_2
                val count = arg0.a(0)
                // The value from a(0) must not be null, or !! throws. The branch returns true only
                // for exactly 1L, so 0L or 2L give false.
                count!! == 1L
            }
            else -> {
                // Every index other than 0 to 28 ends up here. AndroidSqliteDriver is registered
                // as a Singleton and appended to c only when a is true.
                val module = value as Bd.a_2
                val definition = ServiceDefinition(2)
                val singleKind = xd.b_2.Singleton
                val appScope = Fd.a_2.e
                val def5 = B2.c_2.u(xd.a_2(appScope, AndroidSqliteDriver::class, definition, singleKind), module)
                if (module.a) {
                    module.c.add(def5)
                }
                Unit
            }
        }
    }
}
