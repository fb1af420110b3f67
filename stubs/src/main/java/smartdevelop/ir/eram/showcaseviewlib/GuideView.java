package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

/**
 * Stand-in for ShowCaseView's GuideView (com.github.mreram:showcaseview, not served): a dimmed
 * layer over the screen with the guide's title and text; a tap dismisses it.
 */
public class GuideView extends FrameLayout {
    private final TextView text;

    GuideView(Context context, String title, String contentText) {
        super(context);
        setBackgroundColor(Color.argb(170, 0, 0, 0));
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(title == null ? contentText : title + "\n" + contentText);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    /** Shows the guide over the activity's window. */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String contentText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The target is ignored here, where the library highlights it and points at it; this stub
         * shows its text centered.
         */
        public Builder setTargetView(View view) {
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            return this;
        }

        /**
         * The type is ignored here: any tap on the layer dismisses it, where the library dismisses
         * by the chosen type.
         */
        public Builder setDismissType(DismissType dismissType) {
            return this;
        }

        public Builder setPointerType(PointerType pointerType) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, title, contentText);
        }
    }
}
