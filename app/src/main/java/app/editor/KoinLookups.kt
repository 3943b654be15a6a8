package app.editor

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Koin's `Scope.get(clazz, qualifier, parameters)` in the argument order FactoryRegistry's lookups are written in. */
internal fun Scope.b(qualifier: Qualifier?, parameters: ParametersDefinition?, clazz: KClass<*>): Any =
    get(clazz, qualifier, parameters)

/** The serializers of a generic class's type arguments (ActionLambda kinds 17, 18); null where one is missing and [failOnMissing] is false. */
internal fun serializersForParameters(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
    if (failOnMissing) types.map { module.serializer(it as KType) }
    else types.map { module.serializerOrNull(it as KType) ?: return null }

/** The serializer of [clazz] with its type arguments' [serializers]. */
internal fun parametrizedSerializerOrNull(clazz: KClass<*>, serializers: List<KSerializer<Any?>>, isNullable: Boolean): KSerializer<Any> =
    @Suppress("UNCHECKED_CAST") (EmptySerializersModule().serializer(clazz, serializers, isNullable) as KSerializer<Any>)

/** The framework SQLite open helper ServiceDefinition kind 2 hands the SQLDelight driver (a file database unless [inMemory]). */
internal fun sqliteOpenHelper(context: Context, name: String?, callback: SupportSQLiteOpenHelper.Callback, inMemory: Boolean, useNoBackupDirectory: Boolean): SupportSQLiteOpenHelper =
    FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(if (inMemory) null else name).callback(callback)
            .noBackupDirectory(useNoBackupDirectory).build()
    )

/** SQLDelight's driver over an open helper, as ServiceDefinition kind 2 builds it (the driver's own constructor for that is private): over its [database], opened here when none is given. */
internal fun sqlDriver(openHelper: SupportSQLiteOpenHelper, database: SupportSQLiteDatabase?, cacheSize: Int): SqlDriver =
    AndroidSqliteDriver(database ?: openHelper.writableDatabase, cacheSize)
