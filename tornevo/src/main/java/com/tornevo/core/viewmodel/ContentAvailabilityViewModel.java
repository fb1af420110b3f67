/*
 * Combines two availability flags into a single hideButtons value. Callers set each flag, and the
 * mediator recomputes whenever either one changes. It hides the buttons when either comments or
 * transcripts are unavailable.
 */
package com.tornevo.core.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ContentAvailabilityViewModel extends ViewModel {

    private final MutableLiveData<Boolean> isCommentAvailable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isTranscriptAvailable = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> hideButtons = new MediatorLiveData<>();

    public ContentAvailabilityViewModel() {
        // Source callbacks run only while hideButtons has an active observer, so without one
        // nothing is recomputed.
        hideButtons.addSource(isCommentAvailable,
                available -> handleCommentChanged(available));

        hideButtons.addSource(isTranscriptAvailable,
                available -> handleTranscriptChanged(available));
    }

    private void handleCommentChanged(Boolean value) {
        check();
    }

    private void handleTranscriptChanged(Boolean value) {
        check();
    }

    /**
     * No value is emitted until both flags have been set at least once. For example, comment true
     * with transcript unset emits nothing. Then transcript false emits true, and both true emits
     * false.
     */
    private void check() {
        Boolean comment = isCommentAvailable.getValue();
        Boolean transcript = isTranscriptAvailable.getValue();

        if (comment == null || transcript == null) return;

        hideButtons.setValue(!comment || !transcript);
    }

    public LiveData<Boolean> getHideButtons() {
        return hideButtons;
    }

    public LiveData<Boolean> getIsCommentAvailable() {
        return isCommentAvailable;
    }

    public LiveData<Boolean> getIsTranscriptAvailable() {
        return isTranscriptAvailable;
    }

    /**
     * setValue must be called on the main thread.
     */
    public void setCommentAvailable(final boolean isAvailable) {
        isCommentAvailable.setValue(isAvailable);
    }

    public void setTranscriptAvailable(final boolean isAvailable) {
        isTranscriptAvailable.setValue(isAvailable);
    }
}
