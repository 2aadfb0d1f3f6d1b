/*
 * Sets up an EditText for numeric code entry capped at CODE_LENGTH characters and turns every text
 * change into a listener call. The TextWatcher added in init is the only reporting path. After
 * each change it calls onComplete with the text when it is at full length, and onInput otherwise.
 * It reports nothing until setOnInputListener has been called.
 */
package net.jalvinex.wansviewplus.support.customview.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of a six-digit verification code. Every edit reports onInput while the code is shorter
 * than six digits; the sixth digit reports onComplete with the whole code.
 */
public class VerificationCodeInputView extends AppCompatEditText {

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    static final int CODE_LENGTH = 6;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six characters at most, so the watcher never sees a
        // longer text and extra typed digits are dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1.0f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) {
                    return;
                }
                // Pasting six digits at once reports onComplete in one step. Deleting one digit of
                // a full code reports onInput.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onComplete(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void clearInput() {
        // Clearing is an edit too, so a listener that has been set gets onInput for the now empty
        // text.
        setText("");
    }
}
