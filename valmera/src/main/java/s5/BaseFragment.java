/*
 * Setup runs from setupUi, which calls setUp and then onViewReady; the other methods forward this
 * package's spellings to base.BaseFragment's own members.
 */
package s5;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;

/**
 * The base of the fragments that bind, inject and set themselves up in onCreateView: setupUi
 * leads to setUp and then onViewReady, once; nothing runs again when the view is created.
 */
public abstract class BaseFragment extends base.BaseFragment {

    /**
     * Empty and without a super call, so base.BaseFragment's onViewCreated does not run here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setupUi(ViewGroup view) {
        // setUp comes first so that onViewReady, the hook subclasses override, sees a view already
        // set up.
        setUp(view);
        onViewReady(view);
    }

    public void onViewReady(View view) {
    }

    public void showError(int messageId) {
        showErrorRes(messageId);
    }

    public void showSnackbar(String message) {
        showSnackbar(message, false);
    }

    public void setUnBinder(Unbinder unbinder) {
        setUnbinder(unbinder);
    }
}
