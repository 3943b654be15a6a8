/*
 * Abstract base with no members of its own; subclasses get only the ViewState contract.
 */
package app.state;

public abstract class BaseViewState implements ViewState {
}
