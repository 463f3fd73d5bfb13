/*
 * A search bar that inflates layout_searchview into this RelativeLayout and wraps its EditText and
 * delete icon. Hint text, hint colour and a left icon come from the SearchView styleable
 * attributes. Typing, the keyboard's search action and taps on the delete icon are forwarded to an
 * optional OnListenerCallback. Focus changes of the field go to an optional nested
 * OnFocusChangeListener. Both listeners are plain fields, so they can be set at any time after
 * construction, and each use checks them for null.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;

public class SearchView extends RelativeLayout {

    private ImageView key_delete;
    private EditText et_key;
    private String hint = "";
    private int hintColor;
    private Drawable icon;
    private OnListenerCallback callback;
    private OnFocusChangeListener onFocusChangeListener;

    public void setCallback(OnListenerCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes the nested interface, so this is an overload of View's setter: nothing is registered
     * on the layout itself, and the stored listener is fed from et_key's focus changes.
     */
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        hint=typedArray.getString(R.styleable.SearchView_sv_hint);
        // Without sv_hintColor the hint falls back to the login_text_gray_light colour resource.
        hintColor=typedArray.getColor(R.styleable.SearchView_sv_hintColor, getResources().getColor(R.color.login_text_gray_light));
        icon=typedArray.getDrawable(R.styleable.SearchView_sv_icon);
        typedArray.recycle();
        initView(context);
    }
    private void initView(Context context) {
        inflate(context, R.layout.layout_searchview, this);
        key_delete = (ImageView) findViewById(R.id.key_delete);
        et_key = (EditText) findViewById(R.id.et_key);
        et_key.setHint(hint);
        et_key.setHintTextColor(hintColor);
        if(icon!=null){
        	// setCompoundDrawables draws with the drawable's current bounds, so they are set to
        	// its minimum size first; without bounds the icon would not appear.
        	icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        	et_key.setCompoundDrawables(icon, null, null, null);
        }
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callback != null) {
                    callback.onTextChange(s.toString());
                }
                // INVISIBLE rather than GONE keeps the icon's space, so the field's layout does
                // not shift as text comes and goes.
                if (s.length() != 0) {
                    key_delete.setVisibility(View.VISIBLE);
                } else {
                    key_delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听：搜索键盘
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et_key.getText().toString();
                    if (callback != null) {
                        callback.goSearch(key);
                    }
                }
                // Returning false lets the keyboard's default handling of the action go on after
                // goSearch.
                return false;
            }
        });
        et_key.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                    // With a listener set, every focus change, gaining or losing, is followed 500
                    // ms later by clearing et_key's focus, so the field does not stay focused;
                    // with no listener the field keeps focus normally.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_key.clearFocus();
                        }
                    }, 500);
                }
            }
        });

        //监听：清空关键字
        key_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged first, so the callback gets onTextChange
                // with an empty key and the delete icon hides before onClearKey is called.
                et_key.setText("");
                if (callback != null) {
                    callback.onClearKey();
                }
            }
        });

    }

    /**
     * 设置提示文字
     *
     * @param hint 文字显示
     */
    public void setHint(String hint) {
        et_key.setHint(hint);
    }
    
    /**
     * 设置提示颜色
     *
     * @param color 颜色
     */
    public void setHintColor(int color) {
        et_key.setHintTextColor(color);
    }

    /**
     * 获取编辑框内容
     */
    public String getText() {
        return et_key.getText().toString();
    }
    
    public void setSearchIcon(Drawable icon){
    	if(icon!=null){
    		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        	et_key.setCompoundDrawables(icon, null, null, null);
    	}
    }

    /**
     * 设置编辑框文字
     *
     * @param text 文字
     */
    public void setText(String text) {
        et_key.setText(text);
    }

    /**
     * 自定义回调接口
     */
    public interface OnListenerCallback {

        void goSearch(String key);    //自定义搜索动作

        void onTextChange(String key);   //自定义关键字变化相应

        void onClearKey();  //点击清空关键字图标

    }

    /**
     * 自定义焦点监听事件
     */
    public interface OnFocusChangeListener {

        void onFocusChange(View view, boolean hasFocus);
    }

    /**
     * 移除焦点
     */
    @Override
    public void clearFocus() {
        // Only the EditText's focus is cleared; the superclass clearFocus for the layout itself is
        // not called.
        et_key.clearFocus();
    }

}
