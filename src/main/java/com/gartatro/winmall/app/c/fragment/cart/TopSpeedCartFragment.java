package com.gartatro.winmall.app.c.fragment.cart;

import android.support.v4.app.Fragment;

/**
 * 极速购购物车：CartsFragment 只声明了这个字段，没有创建它
 */
public class TopSpeedCartFragment extends Fragment {
}
