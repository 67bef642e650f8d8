package com.cyrelor.word.modules.main.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that types its text out one character at a time. stopPrint pauses where it is and
 * startPrint goes on from there; a new text starts from its first character.
 */
public class PrinterTextView extends AppCompatTextView {

    /**
     * Milliseconds between two characters.
     */
    public static final long CHAR_DELAY = 60L;

    public String printText = "";
    public int printedCount = 0;

    public final Runnable printNext = new Runnable() {
        @Override
        public void run() {
            if (printedCount < printText.length()) {
                printedCount++;
                setText(printText.substring(0, printedCount));
                postDelayed(this, CHAR_DELAY);
            }
        }
    };

    public PrinterTextView(Context context) {
        super(context);
    }

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrintText(String text) {
        removeCallbacks(printNext);
        printText = text == null ? "" : text;
        printedCount = 0;
        setText("");
    }

    public void startPrint() {
        removeCallbacks(printNext);
        post(printNext);
    }

    public void stopPrint() {
        removeCallbacks(printNext);
    }
}
