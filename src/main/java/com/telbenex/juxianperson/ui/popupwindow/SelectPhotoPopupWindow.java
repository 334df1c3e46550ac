package com.telbenex.juxianperson.ui.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telbenex.juxianperson.R;

/**
 * 选择图片弹窗: 从相册选择 (R.id.btn_photo), 拍照 (R.id.btn_camera), 取消 (R.id.btn_cancel), shown at
 * the bottom of the activity. A tap on any of them goes to the IOnClickListener with the button,
 * its position (0, 1, 2) and no data; the listener dismisses the window. Without a listener a tap
 * just dismisses it. A tap outside dismisses it too.
 */
public class SelectPhotoPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;
    private IOnClickListener mListener;

    public SelectPhotoPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_select_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        View view = getContentView();
        view.findViewById(R.id.btn_photo).setOnClickListener(this);
        view.findViewById(R.id.btn_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // 点击外部消失
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * 按钮点击回调
     */
    public interface IOnClickListener {
        void OnClickListener(View v, int position, Object data);
    }

    public void setOnClickListener(IOnClickListener listener) {
        mListener = listener;
    }

    /**
     * 显示在界面底部
     */
    public void showPopupWindow() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            dismiss();
            return;
        }
        int position;
        if (v.getId() == R.id.btn_photo) {
            position = 0;
        } else if (v.getId() == R.id.btn_camera) {
            position = 1;
        } else {
            position = 2;
        }
        mListener.OnClickListener(v, position, null);
    }
}
