/*
 * Callback receiving a normal, edit or complete state code after the collection's data changes.
 */
package com.gartatro.winmall.app.c.interfance;

public interface CartsDataChangeListner {
	/**
	 * 普通状态
	 */
	int STATE = 0x00;
	/**
	 * 编辑状态
	 */
	int STATE_EDIT = 0x01;
	/**
	 * 完成状态
	 */
	int STATE_COMPLETE = 0x02;

	/**
	 * 设置当前数据集合改变后的状态
	 */
	void onDataChange(int state);
}
