/*
 * Builds a labelled row from XML attributes. The constructor reads title, comment and description
 * texts and colours, head and tail drawables, a background colour and two divider flags, then
 * calls the abstract init, where a subclass inflates its layout and assigns the child views it
 * has. It then pushes the values it read onto those views. A view that a subclass leaves null is
 * skipped both there and in every setter, so a subclass wires only the pieces its layout contains.
 * Setters wrap each update in try/catch and print failures instead of throwing.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

public abstract class LabelView extends ConstraintLayout {
    /**
     * Root of the inflated layout; init must assign it because the attribute constructor calls
     * setBackgroundColor on it without a null check.
     */
    protected ConstraintLayout layout;
    protected TextView title, comment, description;
    /**
     * head and tail are plain views whose background carries the drawable.
     */
    protected View head, tail;
    /**
     * These are read before init runs, so a subclass can use them to show or hide divider lines.
     */
    protected boolean isFirst, isShowDivideLine;
    protected Drawable headRes;
    protected Drawable tailRes;
    protected String titleStr, commentStr, descriptionStr;
    protected int backgroundColor;
    protected int titleColor, commentColor, descriptionColor;


    /**
     * This constructor reads no attributes and never calls init, so all child view fields stay
     * null and every setter returns without changing anything.
     */
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All attributes are read into fields before init so that subclass init can consult them;
        // colours default to colorPrimary for the background and gray_first for the texts.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
        isFirst = array.getBoolean(R.styleable.LabelView_firstPosition, false);
        isShowDivideLine = array.getBoolean(R.styleable.LabelView_showDivideLine, false);
        backgroundColor = array.getColor(R.styleable.LabelView_backgroundColor, getResources().getColor(R.color.colorPrimary));
        headRes = array.getDrawable(R.styleable.LabelView_labelHead);
        titleStr = array.getString(R.styleable.LabelView_labelTitle);
        titleColor = array.getColor(R.styleable.LabelView_labelTitleColor, getResources().getColor(R.color.gray_first));
        commentStr = array.getString(R.styleable.LabelView_labelComment);
        commentColor = array.getColor(R.styleable.LabelView_labelCommentColor, getResources().getColor(R.color.gray_first));
        descriptionStr = array.getString(R.styleable.LabelView_labelDescription);
        descriptionColor = array.getColor(R.styleable.LabelView_labelDescriptionColor, getResources().getColor(R.color.gray_first));
        tailRes = array.getDrawable(R.styleable.LabelView_labelTail);
        // recycle releases the TypedArray, so no attribute may be read after this point.
        array.recycle();
        init(context);
        layout.setBackgroundColor(backgroundColor);
        if (head != null) {
            // The head is hidden whenever no labelHead drawable is given and shown otherwise.
            if (headRes == null) {
                head.setVisibility(GONE);
            } else {
                head.setBackground((headRes));
                head.setVisibility(VISIBLE);
            }
        }
        if (title != null) {
            title.setText(titleStr);
            title.setTextColor(titleColor);
        }
        if (comment != null) {
            comment.setText(commentStr);
            comment.setTextColor(commentColor);
        }
        if (description != null) {
            description.setText(descriptionStr);
            description.setTextColor(descriptionColor);
        }
        if (tail != null) {
            // This runs even when tailRes is null, which clears any background the layout gave the
            // tail.
            tail.setBackground(tailRes);
        }
    }

    /**
     * Called once from the attribute constructor after the fields are filled; it must inflate the
     * layout and assign layout plus any of title, comment, description, head and tail.
     */
    public abstract void init(Context context);

    public TextView getComment() {
        return comment;
    }

    public TextView getDescription() {
        return description;
    }

    public View getHead() {
        return head;
    }

    public View getTail() {
        return tail;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * res is a string resource id, not text.
     */
    public void setComment(int res) {
        try {
            if (comment == null) return;
            comment.setText(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setComment(String text) {
        try {
            if (comment == null) return;
            comment.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * color is passed straight to setTextColor as a color value.
     */
    public void setCommentColor(int color) {
        try {
            if (comment == null) return;
            comment.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDescription(int res) {
        try {
            if (description == null) return;
            description.setText(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDescription(String text) {
        try {
            if (description == null) return;
            description.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDescriptionColor(int color) {
        try {
            if (description == null) return;
            description.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHead(int res) {
        try {
            // Unlike the constructor, which hides the head when no drawable is set, this also
            // makes the head visible; an unknown id leaves it unchanged and only logs.
            if (head == null) return;
            head.setBackground(getResources().getDrawable(res));
            head.setVisibility(VISIBLE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setTail(int res) {
        try {
            if (tail == null) return;
            // The tail's visibility is left as it is.
            tail.setBackground(getResources().getDrawable(res));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setTitle(int res) {
        try {
            if (title == null) return;
            title.setText(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String text) {
        try {
            if (title == null) return;
            title.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleColor(int color) {
        try {
            if (title == null) return;
            title.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
