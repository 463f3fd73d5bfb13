/*
 * A Button whose background swaps between a pressed and a released drawable, both read from the
 * MyButton styleable attributes in the constructor. The button registers itself as its own touch
 * listener, so a press shows key_down and a release or cancel shows key_up. The setters let code
 * replace either drawable, or freeze the button in the pressed look while it is disabled.
 */
package com.gartatro.winmall.app.c.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.gartatro.winmall.app.c.R;

public class MyBtn extends Button implements View.OnTouchListener {

    Context context;
    Drawable key_down;
    Drawable key_up;
 
    public MyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyButton);
        key_down = typedArray.getDrawable(R.styleable.MyButton_key_down);
        key_up = typedArray.getDrawable(R.styleable.MyButton_key_up);
        // Both drawables are read before init, which shows key_up straight away; recycling
        // afterwards is fine because the drawables are already held.
        init();
        typedArray.recycle();
    }
 
    @SuppressLint("NewApi")
	void init() {
        initEvent();
        setBackgroundDrawable(key_up);
    }
 
    void initEvent() {
        setOnTouchListener(this);
    }
 
    @SuppressLint("NewApi")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            setBackgroundDrawable(key_down);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	setBackgroundDrawable(key_up);
            break;
        }
        // Returning false leaves the event to the Button, so normal click handling still runs
        // after the background swap.
        return false;
    }
    
    /**
     * 设置按钮背景图片
     * @param  pressedImgId 按下时的图片id
     * @param  releasedImgId 抬起时的图片id
     */
    public void setKeyBack(int pressedImgId,int releasedImgId){
    	key_down=this.context.getResources().getDrawable(pressedImgId);
    	key_up=this.context.getResources().getDrawable(releasedImgId);
    	setBackgroundDrawable(key_up);
    }
 
    public void setUnClick() {
        setEnabled(false);
        setClickable(false);
        setBackgroundDrawable(key_down);

    }
 
    public void setClick() {
        setEnabled(true);
        setClickable(true);
        setBackgroundDrawable(key_up);

    }
    
    /**
     * Ids of zero or less are ignored, and the background is not redrawn, so a new pressed
     * drawable first shows on the next press or setUnClick.
     */
    public void setKeyDown(int drawableId){
    	if(drawableId>0){
    		key_down=getResources().getDrawable(drawableId);
    	}
    }
    
    public void setKeyUp(int drawableId){
    	if(drawableId>0){
    		key_up=getResources().getDrawable(drawableId);
    		setBackgroundDrawable(key_up);
    	}
    }
}
