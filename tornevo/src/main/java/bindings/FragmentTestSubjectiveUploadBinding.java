package bindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** View binding of fragment_test_subjective_upload (the old subjective screen's upload tab), fields in its generated order. */
public final class FragmentTestSubjectiveUploadBinding {
    public final ScrollView a;
    public final TextView b;
    public final TextView c;
    public final TextView d;
    public final EditText e;
    public final EditText f;
    public final TextView g;
    public final LinearLayout h;
    public final LinearLayout i;
    public final LinearLayout j;
    public final TextView k;
    public final LinearLayout l;
    public final TextView m;
    public final LinearLayout n;
    public final TextView o;

    public FragmentTestSubjectiveUploadBinding(ScrollView root, TextView fileNameText, TextView uploadTitleText, TextView reuploadButton, EditText messageInput, EditText responseInput, TextView responseTextView, LinearLayout pdfLayout, LinearLayout textLayout, LinearLayout responseLayout, TextView submitButton, LinearLayout resultLayout, TextView selectFileButton, LinearLayout uploadLayout, TextView toggleResponseButton) {
        this.a = root;
        this.b = fileNameText;
        this.c = uploadTitleText;
        this.d = reuploadButton;
        this.e = messageInput;
        this.f = responseInput;
        this.g = responseTextView;
        this.h = pdfLayout;
        this.i = textLayout;
        this.j = responseLayout;
        this.k = submitButton;
        this.l = resultLayout;
        this.m = selectFileButton;
        this.n = uploadLayout;
        this.o = toggleResponseButton;
    }
}
