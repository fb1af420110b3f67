/*
 * Inflates the doubt_comment layout and resolves its views once, from the doubt's author, date and
 * text, through its image and audio controls, to the comment list and the input row. inflate
 * creates the tree and passes its root to the private constructor, which finds every view by id
 * under that root. The fields are final, so the binding stays tied to one inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

/** Binding of a doubt and its comments (doubt_comment). */
public final class DoubtCommentBinding {
    public final LinearLayout root;
    /**
     * The same object as root, reachable under both names.
     */
    public final LinearLayout rootLayout;
    public final CardView initialsCard;
    public final TextView initialsText;
    public final TextView userNameText;
    public final TextView dateTimeText;
    public final TextView examNameText;
    public final TextView doubtText;
    public final LinearLayout doubtImageLayout;
    public final ImageView doubtImage;
    public final ImageView audioPlayButton;
    public final LinearLayout noCommentsLayout;
    public final RecyclerView commentsRecycler;
    public final ImageView selectedImage;
    public final LinearLayout audioAttachmentLayout;
    public final TextView audioFileName;
    public final ImageView removeAudioButton;
    public final ImageView attachButton;
    public final EditText commentInput;
    public final Button postButton;

    /**
     * Private, so inflate is the only way to get an instance. An id missing from the layout leaves
     * its field null.
     */
    private DoubtCommentBinding(LinearLayout root) {
        this.root = root;
        this.rootLayout = root;
        this.initialsCard = root.findViewById(R.id.initialsCard);
        this.initialsText = root.findViewById(R.id.initialsText);
        this.userNameText = root.findViewById(R.id.userNameText);
        this.dateTimeText = root.findViewById(R.id.dateTimeText);
        this.examNameText = root.findViewById(R.id.examNameText);
        this.doubtText = root.findViewById(R.id.doubtText);
        this.doubtImageLayout = root.findViewById(R.id.doubtImageLayout);
        this.doubtImage = root.findViewById(R.id.doubtImage);
        this.audioPlayButton = root.findViewById(R.id.audioPlayButton);
        this.noCommentsLayout = root.findViewById(R.id.noCommentsLayout);
        this.commentsRecycler = root.findViewById(R.id.commentsRecycler);
        this.selectedImage = root.findViewById(R.id.selectedImage);
        this.audioAttachmentLayout = root.findViewById(R.id.audioAttachmentLayout);
        this.audioFileName = root.findViewById(R.id.audioFileName);
        this.removeAudioButton = root.findViewById(R.id.removeAudioButton);
        this.attachButton = root.findViewById(R.id.attachButton);
        this.commentInput = root.findViewById(R.id.commentInput);
        this.postButton = root.findViewById(R.id.postButton);
    }

    public static DoubtCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new view rather than parent, while parent still supplies
        // the layout parameters.
        View view = inflater.inflate(R.layout.doubt_comment, parent, false);
        // When parent is null, the view is returned unattached even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new DoubtCommentBinding((LinearLayout) view);
    }
}
