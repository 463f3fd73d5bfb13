/*
 * Watches an EditText holding an integer and caps it at MAX_MARK (100 unless a max is given). When
 * the value is too high, the text is rewritten to the maximum and the cursor moved to the end.
 * Otherwise afterTextChanged reports the parsed number to the listener passed to setRegion.
 * Instances are made directly or through a lazily created shared instance that holds the
 * application context.
 */
package com.gartatro.winmall.app.c.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class LimitEditTextUtil {
    /**
     * The field is volatile so the double-checked creation in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile LimitEditTextUtil instance = null;
    private Context context;
    private int MIN_MARK = 1;
    private int MAX_MARK = 100;

    private OnEditTextChangeListener listener;

    public LimitEditTextUtil(Context context) {
        this.context = context;
    }
    public LimitEditTextUtil(Context context, int max) {
        MAX_MARK = max;
        this.context = context;
    }


    public static synchronized LimitEditTextUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (LimitEditTextUtil.class) {
                if (instance == null) {
                    // The application context is stored so that the shared instance does not keep
                    // the calling Activity alive.
                    instance = new LimitEditTextUtil(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * max takes effect only if this call creates the instance. After getInstance(ctx), a later
     * getInstance(ctx, 50) still returns the instance capped at 100, unless setMax is used.
     */
    public static synchronized LimitEditTextUtil getInstance(Context context, int max) {
        if (instance == null) {
            synchronized (LimitEditTextUtil.class) {
                if (instance == null) {
                    instance = new LimitEditTextUtil(context.getApplicationContext(), max);
                }
            }
        }

        return instance;

    }

    /**
     * Registered watchers read MAX_MARK at every change, so this changes the cap for every
     * EditText already set up through this instance.
     */
    public void setMax(int max){
        MAX_MARK = max;
    }


    public void setRegion(final EditText et, final OnEditTextChangeListener listener){
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check runs only when the edit starts at index 2 or later, meaning the third
                // character onward. Shorter values are left to afterTextChanged.
                if(start > 1&&
                        MIN_MARK != -1 && MAX_MARK != -1) {
                    int num;
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (num > MAX_MARK) {
                        // setText re-enters this watcher. The nested pass sees exactly MAX_MARK,
                        // which is not above the cap, so the recursion stops after one level.
                        et.setText(String.valueOf(MAX_MARK));
                        et.setSelection(et.getText().length());
                    } else if (num < MIN_MARK) {
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s != null&& !"".equals(s)&&
                        MIN_MARK != -1 && MAX_MARK != -1) {
                    // Text that does not parse, such as an empty field after deleting everything
                    // or a number beyond int range, falls back to MIN_MARK. Clearing the field
                    // therefore reports 1 to the listener.
                    int num = MIN_MARK;
                    try {
                        num = Integer.parseInt(s.toString());
                    }catch (NumberFormatException e){
                        num = MIN_MARK;
                    }
                     if (num > MAX_MARK) {
                        // The nested afterTextChanged triggered by setText sees MAX_MARK and
                        // reports it to the listener. Typing "150" thus ends with the field
                        // showing "100" and the listener receiving 100.
                        et.setText(String.valueOf(MAX_MARK));
                        et.setSelection(et.getText().length());
                    } else {

                        // This is the listener argument of setRegion, not the field, and it must
                        // be non-null or this line throws.
                        listener.editTextChange(num);
                    }
                }
            }

        });

    }

    public interface OnEditTextChangeListener {


        void editTextChange(int num);
    }
}
