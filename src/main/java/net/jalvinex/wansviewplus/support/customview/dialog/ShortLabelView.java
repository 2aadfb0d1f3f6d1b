/*
 * A concrete label that inflates view_short_label into itself and wires only its background layout
 * and title, so comment, description, head and tail stay null and their setters do nothing.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import net.jalvinex.wansviewplus.R;

public class ShortLabelView extends LabelView {
    public ShortLabelView(Context context) {
        super(context);
    }

    public ShortLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_short_label, this);
        // isFirst and isShowDivideLine are already set, because LabelView reads the attributes
        // before calling init.
        findViewById(R.id.view_head_line).setVisibility(isFirst ? VISIBLE : GONE);
        findViewById(R.id.view_tail_line).setVisibility(isShowDivideLine ? VISIBLE : GONE);
        layout = findViewById(R.id.lyt_label);
        title = findViewById(R.id.txt_label_title);
    }
}
