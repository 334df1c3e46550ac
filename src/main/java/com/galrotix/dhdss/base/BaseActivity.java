/*
 * Gives the video module's pages a toolbar used as the action bar, a home arrow that finishes the
 * page, one reused progress dialog and short toasts. The dialog is built on the first
 * showProgressDialog call and dismissed in onDestroy, so a page closed while loading does not
 * leave its dialog on screen.
 */
package com.galrotix.dhdss.base;

import android.app.ProgressDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.galrotix.dhdss.R;

/**
 * 视频模块页面的基类：标题栏、加载对话框、提示。
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    /**
     * 把 toolbar 设为标题栏。
     *
     * @param isBack 是否显示返回按钮
     */
    protected void toolBar(boolean isBack, Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(isBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled by toolBar(true, ...); it closes the page
        // rather than moving to a parent page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.dhdss_loading));
        }
        // Checked so repeated calls while loading show only one dialog.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dissmissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        dissmissProgressDialog();
        super.onDestroy();
    }
}
