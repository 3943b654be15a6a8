/*
 * Builds a one-element qualifier set for a language, callable from Java.
 */
package locale;

import java.util.Set;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;

/** The qualifiers of a resource item for one language (compose resources): {@code setOf(LanguageQualifier(language))}. */
public final class LocaleQualifiers {
    /**
     * Returns a raw Set, so callers get no element type checking.
     */
    public static Set forLanguage(String language) {
        return SetsKt.setOf(new LanguageQualifier(language));
    }
}
