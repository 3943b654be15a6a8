package app.state;

/**
 * Resumes a suspended search and re-enters searchStickers with this frame.
 */
public final class LoadContinuation extends Rb.c_2 {
    public StickerViewModel savedOwner;
    public final StickerViewModel owner;
    public Object result;
    public int resultState;

    public LoadContinuation(StickerViewModel owner, Pb.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the frame as resumed; the null query is ignored because the saved state
        // is read instead.
        this.resultState |= Integer.MIN_VALUE;
        return StickerViewModel.searchStickers(this.owner, null, this);
    }
}
