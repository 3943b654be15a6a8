/*
 * No-argument handler whose behavior is chosen by kind. Each case reads or writes one shared
 * MutableState and may send an event through onEvent. The state's type therefore depends on kind:
 * a TextFieldValue for 0, a Boolean for the dialog, prompt and back cases, a ContentFillStatus for
 * 7 and 9, and a DimensionUtils from 11 upward. A state of the wrong type for the kind fails its
 * cast. Every case returns Unit.
 */
package app.components;

import kotlin.Unit;

import actions.BackPressed;
import app.editor.event.CopyToClipboard;
import app.editor.event.ExportImageAsPDF;
import app.editor.event.FillColorValueChanged;
import actions.FillTypeValueChanged;
import app.editor.event.SaveProjectToPhotos;
import app.editor.event.SetAsWidget;
import app.editor.event.ShareProject;

import app.export.FileType;

import com.elvibex.entities.ContentFillStatus;

import geometry.DimensionUtils;

import input.TextFieldValue;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleHandler implements Function0 {
    public final int kind;
    public final Function1 $onEvent;
    public final MutableState $state;

    public ToggleHandler(int i, MutableState mutableState, Function1 function1) {
        this.kind = i;
        this.$onEvent = function1;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final BackPressed backPressed = BackPressed.INSTANCE;
        Unit unit = Unit.INSTANCE;
        final Function1 function1 = this.$onEvent;
        final MutableState mutableState = this.$state;
        switch (this.kind) {
            case 0:
                // Kind 0 stores a fresh empty text value and then sends the value read back from
                // the state, so the callback receives the same object the state now holds.
                TextFieldValue textFieldValue = new TextFieldValue(6, "", 0L);
                mutableState.setValue(textFieldValue);
                function1.invoke((TextFieldValue) mutableState.getValue());
                return unit;
            case 1:
                // Kinds 1 to 4 report the choice as true or false first and only then set the
                // Boolean state to false, so the event is sent before the state changes.
                function1.invoke(new results.DialogResult(true));
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                function1.invoke(new results.DialogResult(false));
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                function1.invoke(new prompts.PromptResult(true));
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                function1.invoke(new prompts.PromptResult(false));
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                // Kinds 5, 6, 8 and 10 share this back handling. When the flag is true, back only
                // resets it to false and nothing is sent; BackPressed is forwarded only when the
                // flag is already false. For example, two presses starting from true first clear
                // the flag and then send BackPressed.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    function1.invoke(backPressed);
                }
                return unit;
            case 6:
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    function1.invoke(backPressed);
                }
                return unit;
            case 7:
                // Kinds 7 and 9 toggle the fill status in the state and then read it back, so the
                // event carries the new status, not the old one.
                mutableState.setValue(((ContentFillStatus) mutableState.getValue()).toggle());
                ContentFillStatus contentFillStatus = (ContentFillStatus) mutableState.getValue();
                function1.invoke(new FillColorValueChanged(contentFillStatus, null, null, 14));
                return unit;
            case 8:
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    function1.invoke(backPressed);
                }
                return unit;
            case 9:
                mutableState.setValue(((ContentFillStatus) mutableState.getValue()).toggle());
                ContentFillStatus contentFillStatus2 = (ContentFillStatus) mutableState.getValue();
                function1.invoke(new FillTypeValueChanged(contentFillStatus2, null, null, null, null, null, 62));
                return unit;
            case 10:
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    function1.invoke(backPressed);
                }
                return unit;
            case 11:
                // Kinds 11 to 14 and the default read the packed size long from the DimensionUtils
                // state and send it in the matching event; the state itself is not changed.
                long photoSize = ((DimensionUtils) mutableState.getValue()).packedValue;
                function1.invoke(new SaveProjectToPhotos(photoSize));
                return unit;
            case 12:
                long clipboardSize = ((DimensionUtils) mutableState.getValue()).packedValue;
                function1.invoke(new CopyToClipboard(clipboardSize));
                return unit;
            case 13:
                long widgetSize = ((DimensionUtils) mutableState.getValue()).packedValue;
                function1.invoke(new SetAsWidget(widgetSize));
                return unit;
            case 14:
                long shareSize = ((DimensionUtils) mutableState.getValue()).packedValue;
                FileType fileType = FileType.PDF;
                function1.invoke(new ShareProject(shareSize));
                return unit;
            // Any kind above 14, or below 0, lands here and sends ExportImageAsPDF.
            default:
                long exportSize = ((DimensionUtils) mutableState.getValue()).packedValue;
                FileType fileType2 = FileType.PDF;
                function1.invoke(new ExportImageAsPDF(exportSize));
                return unit;
        }
    }
}
