/*
 * A Toolbar around an inflated layout with several slots. On the left sits an image or a text
 * button; in the middle, a plain title or a date with an arrow. On the right there is an image
 * frame or a text button, two extra right images, and a dot. onFinishInflate looks up every child
 * view once. Most setters then switch visibility among the alternatives of one slot, so only one
 * shows, and fill in its content. Click listeners go on the left and right containers rather than
 * on individual children.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.jalvinex.wansviewplus.R;

import unnamed.ObjectCopier;

public class MyToolbar extends Toolbar {

        /**
         * Found by id in onFinishInflate and null before that; findViewById returns null for an id
         * missing from the layout, and most setters dereference these fields without checks.
         */
        private RelativeLayout toolbar_content;
        private RelativeLayout rl_left;
        private LinearLayout ll_right;
        private FrameLayout fl_right;
        private ImageView img_left;
        private TextView btn_left;
        private ImageView img_right;
        private ImageView img_right_2;
        private ImageView img_right_3;
        private TextView btn_right;
        private TextView tv_tittle;
        private TextView tv_date;
        private ImageView iv_arrow;
        private View view_dot;


        public MyToolbar(Context context) {
            super(context);
    }

        public MyToolbar(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

        public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
    }

        @Override
        public void onFinishInflate() {
            super.onFinishInflate();

        toolbar_content = findViewById(R.id.toolbar_content);
        rl_left = findViewById(R.id.rl_left);
        ll_right = findViewById(R.id.ll_right);
        fl_right = findViewById(R.id.fl_right);
        img_left = findViewById(R.id.img_left);
        btn_left = findViewById(R.id.btn_left);
        img_right = findViewById(R.id.img_right);
        img_right_2 = findViewById(R.id.img_right_2);
        img_right_3 = findViewById(R.id.img_right_3);
        btn_right = findViewById(R.id.btn_right);
        tv_tittle = findViewById(R.id.tv_tittle);
        tv_date = findViewById(R.id.tv_date);
        iv_arrow = findViewById(R.id.iv_arrow);
        view_dot = findViewById(R.id.view_dot);
    }

        public ImageView getImgArrow() {
        return iv_arrow;
    }

        public RelativeLayout getToolbarContent() {
        return toolbar_content;
    }



        /**
         * Replaces only the reference; the view in the layout is untouched, and later setToolbarBg
         * calls color the new view instead.
         */
        public void setToolbarContent(RelativeLayout toolbar_content) {
        this.toolbar_content = toolbar_content;
    }

        /**
         * One listener is shared by all three containers, so it would have to tell them apart by
         * the clicked view, for example by its id.
         */
        public void registerClickListener(OnClickListener clickListener){
        rl_left.setOnClickListener(clickListener);
        ll_right.setOnClickListener(clickListener);
        fl_right.setOnClickListener(clickListener);
    }


        /**
         * Hides the text button, shows the image and passes the view, res_id and img to
         * ObjectCopier.setTintedImage in that order, which differs from the parameter order.
         */
        public void setLeftImg(int img, int res_id){
        btn_left.setVisibility(GONE);
        img_left.setVisibility(View.VISIBLE);
        ObjectCopier.setTintedImage(img_left, res_id,img);

    }

        public void setLeftImg(int res_id){
        btn_left.setVisibility(GONE);
        img_left.setVisibility(View.VISIBLE);
        img_left.setImageResource(res_id);
    }

        public void setLeftText(String value){
        btn_left.setVisibility(View.VISIBLE);
        img_left.setVisibility(GONE);
        btn_left.setText(value);
    }
        /**
         * TextView.setText(int) treats the value as a string resource id, not as a number to
         * display.
         */
        public void setLeftText(int value){
        btn_left.setVisibility(View.VISIBLE);
        img_left.setVisibility(GONE);
        btn_left.setText(value);
    }

        public void setLeftTextColor(int textColor){
        btn_left.setTextColor(textColor);
    }


        /**
         * Acts on the same view as setSearchImageVisibility, so the last call of either wins.
         */
        public void setRightImage2Visibility(boolean ifVisible) {
        int visibility= GONE;
        if (ifVisible){
            visibility= View.VISIBLE;
        }
        img_right_2.setVisibility(visibility);
    }

    public void setRightImage3Visibility(boolean ifVisible) {
        int visibility= GONE;
        if (ifVisible){
            visibility= View.VISIBLE;
        }
        img_right_3.setVisibility(visibility);
    }

    public void setSearchImageVisibility(boolean ifVisible) {
        int visibility= GONE;
        if (ifVisible){
            visibility= View.VISIBLE;
        }
        img_right_2.setVisibility(visibility);
    }

    /**
     * Hides the plain title and shows the date with its arrow; setTittle reverses this, so the two
     * title forms never show together.
     */
    public void setTittleCalendar(String date){
        tv_tittle.setVisibility(GONE);
        tv_date.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        tv_date.setText(date);
    }

        public void setTittleCalendar(int date){
        tv_tittle.setVisibility(GONE);
        tv_date.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        tv_date.setText(date);
    }

        public TextView getTextDate(){
        return tv_date;
    }

        public ImageView getLeftImage(){
        return img_left;
    }

        public ImageView getRightImage2(){ return img_right_2;}

    public ImageView getRightImage3(){ return img_right_3;}

    /**
     * Returns the same view as getRightImage2.
     */
    public ImageView getSearchImage(){ return img_right_2;}

        /**
         * visible goes straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
         */
        public void setRightImg(int res_id,int visible){
        btn_right.setVisibility(GONE);
        fl_right.setVisibility(visible);
        img_right.setImageResource(res_id);
    }

        public void setRightTextColor(int color){
        btn_right.setTextColor(color);
    }

        public void setRightImg(int res_id){
        btn_right.setVisibility(GONE);
        fl_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(res_id);
    }

        /**
         * A null or empty value only hides the text button and leaves fl_right as it was, so
         * setRightText("") after setRightImg keeps the image showing.
         */
        public void setRightText(String value){
        if (!TextUtils.isEmpty(value)){
            btn_right.setVisibility(View.VISIBLE);
        fl_right.setVisibility(GONE);
        btn_right.setText(value);
        } else {
            btn_right.setVisibility(GONE);
        }
    }

        /**
         * Unlike the String overload, this always shows the text button and hides the image frame,
         * with no emptiness check.
         */
        public void setRightText(int value){
        btn_right.setVisibility(View.VISIBLE);
        fl_right.setVisibility(GONE);
        btn_right.setText(value);
    }

        public void setTittle(String tittle){
        tv_tittle.setVisibility(View.VISIBLE);
        tv_date.setVisibility(GONE);
        iv_arrow.setVisibility(GONE);
        tv_tittle.setText(tittle);
    }

        public void setCenterTittleColor(int tittleColor){
        tv_tittle.setTextColor(tittleColor);
    }

        public void setTittle(int tittleRid){
        tv_tittle.setVisibility(View.VISIBLE);
        tv_date.setVisibility(GONE);
        iv_arrow.setVisibility(GONE);
        tv_tittle.setText(tittleRid);
    }

        /**
         * Shows or hides the dot only; no other slot changes.
         */
        public void setViewDotVisible(boolean isVisible){
        if (isVisible){
            view_dot.setVisibility(View.VISIBLE);
        } else {
            view_dot.setVisibility(GONE);
        }
    }

        /**
         * Colors the content layout held in toolbar_content, not the Toolbar's own background.
         */
        public void setToolbarBg(int color){
        toolbar_content.setBackgroundColor(color);
    }


}
