package app.support2;

/** The state of a share / export action (the editor's ShareSheetActionsState): idle, loading or done. */
public abstract class ResultState {
}
