/*
 * Loading list state, shared as the LOADING instance built when the class loads. equals accepts
 * any LoadingState and hashCode returns one constant, so any extra instance still compares and
 * hashes equal to LOADING.
 */
package app.state;



public final class LoadingState extends StickerListState {
    public static final LoadingState LOADING;

    static {
        LoadingState loadingState = new LoadingState();
        LOADING = loadingState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadingState)) return false;
        return true;
    }

    public final int hashCode() {
        return -442953278;
    }

    public final String toString() {
        return "Loading";
    }
}
