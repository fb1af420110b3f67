/*
 * Inflates fragment_doubt and looks up the views of the doubt list and of the form that posts a
 * doubt, exposing them as final fields. The static inflate creates the tree detached from any
 * parent, and the private constructor searches it once per id. There is no getRoot; the caller
 * reaches the tree through the public root field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

/** Binding of the doubts (fragment_doubt): the list, and the form that posts a doubt. */
public final class FragmentDoubtBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final LinearLayout examLayout;
    public final Spinner examSpinner;
    public final LinearLayout teacherLayout;
    public final Spinner teacherSpinner;
    public final EditText doubtInput;
    public final ImageView selectedImage;
    public final LinearLayout audioLayout;
    public final TextView audioName;
    public final ImageView removeAudio;
    public final Button attachButton;
    public final Button submitButton;
    public final LinearLayout noDataLayout;
    public final RecyclerView doubtRecycler;

    /**
     * Each lookup searches the whole tree from root. findViewById gives null for an id that is not
     * present, and nothing here checks, so a missing view shows up only when its field is used.
     */
    private FragmentDoubtBinding(LinearLayout root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.titleText);
        this.examLayout = root.findViewById(R.id.examLayout);
        this.examSpinner = root.findViewById(R.id.examSpinner);
        this.teacherLayout = root.findViewById(R.id.teacherLayout);
        this.teacherSpinner = root.findViewById(R.id.teacherSpinner);
        this.doubtInput = root.findViewById(R.id.doubtInput);
        this.selectedImage = root.findViewById(R.id.selectedImage);
        this.audioLayout = root.findViewById(R.id.audioLayout);
        this.audioName = root.findViewById(R.id.audioName);
        this.removeAudio = root.findViewById(R.id.removeAudio);
        this.attachButton = root.findViewById(R.id.attachButton);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.noDataLayout = root.findViewById(R.id.noDataLayout);
        this.doubtRecycler = root.findViewById(R.id.doubtRecycler);
    }

    public static FragmentDoubtBinding inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout, so the layout's top element must be one or the cast
        // throws ClassCastException.
        View view = inflater.inflate(R.layout.fragment_doubt, null, false);
        return new FragmentDoubtBinding((LinearLayout) view);
    }
}
