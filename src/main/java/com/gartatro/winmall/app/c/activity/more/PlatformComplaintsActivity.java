/*
 * Lets a user file a complaint with the platform. On start it fetches the list of complaint types
 * and caches it in complaintTypeList. Tapping the type label opens a bottom dialog built from that
 * cache, and the chosen entry is kept in selectComplaintType. Submitting checks that a type and
 * some non-blank text are present, then posts both with the user id and closes the screen on
 * success. If the type list is missing when the label is tapped, the activity shows a toast and
 * fetches the list again instead of opening the dialog.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SysUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.CommonBean;
import com.gartatro.winmall.app.c.bean.ComplaintTypeBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.util.DisableEmojiInputFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台投诉
 */
public class PlatformComplaintsActivity extends BaseActivity {


    @Override
    public int getLayoutResId() {
        return R.layout.activity_platform_complaints;
    }

    @Override
    public void initData() {
        // Runs after the views are bound, because getComplaintType touches editComplaintContent
        // straight away.
        getComplaintType();
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.complaint_title));
        setDefBackBtn();
    }

    @Bind(R.id.typeTv)
    TextView typeTv;
    @Bind(R.id.edit_newb_phone)
    EditText editComplaintContent;
    /**
     * Stays null until a type is picked in the dialog, and submitComplaint refuses to send while
     * it is null.
     */
    private ComplaintTypeBean selectComplaintType;

    private List<ComplaintTypeBean> complaintTypeList;

    /**
     * 获取投诉类型列表
     */
    private void getComplaintType() {
        // setFilters replaces any earlier filters, so calling this again on a retry does not stack
        // emoji filters.
        editComplaintContent.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});
        JsonObject jsonObject = new JsonObject();
        // When the user id is empty, an empty string is sent, so the key is always present in the
        // request.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            jsonObject.addProperty("user_id", "");
        } else {
            jsonObject.addProperty("user_id", UserInfo.getInstance().getUserId());
        }
        // The failure callback does nothing, so on an error the list keeps its previous state; a
        // null list makes the next label tap retry the fetch.
        sendNewRequest("https://shop.example/mallservice/getComplaintsList", jsonObject, new ResponseCallback<List<ComplaintTypeBean>>(this) {
            @Override
            public void onRequestFailed(int errCode, String errMsg) {
            }

            @Override
            public void onRequestSuccessful(List<ComplaintTypeBean> response) {
                // Clearing before adding makes each successful fetch replace the cached types
                // instead of appending duplicates.
                if (complaintTypeList == null) {
                    complaintTypeList = new ArrayList<ComplaintTypeBean>();
                }
                complaintTypeList.clear();
                complaintTypeList.addAll(response);
            }
        });
    }

    @OnClick({R.id.typeTv, R.id.submitBtn, R.id.callImg, R.id.typeLable})
    void viewsClicked(View v) {
        switch (v.getId()) {
            case R.id.typeTv:
            case R.id.typeLable:
                // With no cached types, the dialog is skipped and a fresh fetch is started; the
                // user must tap again once it arrives.
                if (complaintTypeList == null || complaintTypeList.isEmpty()) {
                    showToast("未获取到投诉类型，稍后请重试");
                    getComplaintType();
                    return;
                }
                showChooseTypeDialog(getString(R.string.complaint_type_hint), complaintTypeList, new DialogItemClickListener() {
                    @Override
                    public void confirm(ComplaintTypeBean result) {
                        selectComplaintType = result;
                        typeTv.setText(result.getDic_name());
                    }
                });
                break;
            case R.id.submitBtn:
                submitComplaint();
                break;
            case R.id.callImg:
                // Dials the fixed service number through SysUtil.callPhone.
                SysUtil.callPhone(this, "55500");
                break;
        }
    }

    private void submitComplaint() {
        if (selectComplaintType == null) {
            showToast(getString(R.string.complaint_type_hint));
            return;
        }
        // Only the emptiness check trims; a message of only spaces is rejected here.
        if (TextUtils.isEmpty(editComplaintContent.getText().toString().trim())) {
            showToast(getString(R.string.hint_complaint_content));
            return;
        }
        JsonObject jso = new JsonObject();
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            jso.addProperty("userId", "");
        } else {
            jso.addProperty("userId", UserInfo.getInstance().getUserId());
        }
        // The request's id field carries the chosen type's dic_code, not a complaint id.
        jso.addProperty("id", selectComplaintType.getDic_code());
        // The text is sent as typed, including any surrounding whitespace.
        String complaintsContent = editComplaintContent.getText().toString();
        jso.addProperty("complaintsContent", complaintsContent);
        sendNewRequest("https://shop.example/mallservice/addComplaints", jso, new ResponseCallback<CommonBean>() {
            @Override
            public void onRequestFailed(int errCode, String errMsg) {
                showToast(getString(R.string.complaint_fail));
            }

            @Override
            public void onRequestSuccessful(CommonBean response) {
                showToast(getString(R.string.complaint_sucess));
                // The screen closes only on success; after a failure the form stays filled so the
                // user can resend.
                finish();
            }
        });
    }

    /**
     * Callback through which the type dialog hands the tapped entry back to the caller.
     */
    public interface DialogItemClickListener {
        void confirm(ComplaintTypeBean result);
    }

    /**
     * Builds a non-cancelable, full-width dialog pinned to the bottom, with one centred
     * single-line row per item in list order, and returns it already shown.
     */
    public Dialog showChooseTypeDialog(String title, List<ComplaintTypeBean> items, final DialogItemClickListener dialogClickListener) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_type, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);
        dialog.setContentView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setText(title);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.dialogLayout);
        // Removes any placeholder children from the inflated layout so that only the generated
        // rows appear.
        parent.removeAllViews();
        TextView txtButtons[] = new TextView[items.size()];
        for (int i = 0; i < items.size(); i++) {
            final ComplaintTypeBean complaintType = items.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 1;
            TextView txtButton = new TextView(this);
            txtButton.setLayoutParams(params);
            txtButton.setTextSize(16);
            txtButton.setText(complaintType.getDic_name());
            txtButton.setTextColor(getResources().getColor(R.color.platform_type_textview));
            int padding = getResources().getDimensionPixelSize(R.dimen.padding10);
            txtButton.setPadding(padding, padding, padding, padding);
            txtButton.setSingleLine(true);
            txtButton.setGravity(Gravity.CENTER);
            txtButton.setBackgroundResource(R.drawable.simpeltxt_bg_selector);
            txtButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener sees a
                    // closed dialog; the row's final local keeps its own item.
                    dialog.dismiss();
                    dialogClickListener.confirm(complaintType);
                }
            });
            parent.addView(txtButton);
        }
        // Because setCancelable(false) blocks back-press dismissal, this button and the rows are
        // the only ways to close the dialog.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Sets the width to the screen width so that the bottom sheet spans the display.
        lp.width = CustomDialog.getScreenWidth(this);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogAnim);
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
