/*
 * Single-method callback interface that receives a tag string; each implementer decides what the
 * tag triggers.
 */
package com.gartatro.winmall.app.five.shop.ui.web;

public interface WebViewJavaScriptFunction{

    public void onJsFunctionCalled(String tag);

}
