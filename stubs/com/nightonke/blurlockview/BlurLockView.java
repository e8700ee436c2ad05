/*
 * Stand-in for the BlurLockView library (com.nightonke.blurlockview), which no registry here
 * serves: a title, one mark per typed digit, a number pad and a left and a right button. Once as
 * many digits as the correct password has are typed, it reports correct or incorrect and clears.
 */
package com.nightonke.blurlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BlurLockView extends LinearLayout {

    public interface OnPasswordInputListener {
        void input(String inputPassword);

        void correct(String inputPassword);

        void incorrect(String inputPassword);
    }

    public interface OnLeftButtonClickListener {
        void onClick();
    }

    private final TextView title;
    private final TextView marks;
    private final Button leftButton;
    private final Button rightButton;
    private final StringBuilder typed = new StringBuilder();
    private String correctPassword = "";
    private OnPasswordInputListener onPasswordInputListener;
    private OnLeftButtonClickListener onLeftButtonClickListener;

    public BlurLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        marks = new TextView(context);
        addView(title);
        addView(marks);
        LinearLayout row = null;
        for (int digit = 1; digit <= 9; digit++) {
            if (digit % 3 == 1) {
                row = new LinearLayout(context);
                addView(row);
            }
            row.addView(digitButton(context, String.valueOf(digit)));
        }
        row = new LinearLayout(context);
        addView(row);
        leftButton = new Button(context);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftButtonClickListener != null) {
                    onLeftButtonClickListener.onClick();
                }
            }
        });
        rightButton = new Button(context);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        row.addView(leftButton);
        row.addView(digitButton(context, "0"));
        row.addView(rightButton);
    }

    private Button digitButton(Context context, final String digit) {
        Button button = new Button(context);
        button.setText(digit);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type(digit);
            }
        });
        return button;
    }

    private void type(String digit) {
        typed.append(digit);
        showMarks();
        String input = typed.toString();
        if (onPasswordInputListener != null) {
            onPasswordInputListener.input(input);
        }
        if (input.length() >= correctPassword.length()) {
            clear();
            if (onPasswordInputListener != null) {
                if (input.equals(correctPassword)) {
                    onPasswordInputListener.correct(input);
                } else {
                    onPasswordInputListener.incorrect(input);
                }
            }
        }
    }

    private void clear() {
        typed.setLength(0);
        showMarks();
    }

    private void showMarks() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < typed.length(); i++) {
            shown.append('\u25CF');
        }
        marks.setText(shown);
    }

    public void setOnPasswordInputListener(OnPasswordInputListener onPasswordInputListener) {
        this.onPasswordInputListener = onPasswordInputListener;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        this.onLeftButtonClickListener = onLeftButtonClickListener;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftButton(String text) {
        leftButton.setText(text);
    }

    public void setRightButton(String text) {
        rightButton.setText(text);
    }

    /**
     * Only the number pad exists here; the animation flag of the library has nothing to animate.
     */
    public void setType(Password type, boolean animation) {
        clear();
    }

    public void setCorrectPassword(String correctPassword) {
        this.correctPassword = correctPassword;
        clear();
    }
}
