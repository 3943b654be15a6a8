/*
 * Failed home state that holds one message and prints itself as Error(message=...).
 */
package app.home

import app.templates.TemplatesState

data class HomeErrorState(val message: String) : TemplatesState() {
    override fun toString(): String = "Error(message=$message)"
}
