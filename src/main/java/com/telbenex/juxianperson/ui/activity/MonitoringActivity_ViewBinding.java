/*
 * Binds the two launch buttons and the toolbar of the monitoring screen into the activity's
 * fields, and nulls them again on unbind. The lookups find a view by id under the decor view or
 * under a root the caller passes, and they throw if a view is absent or of another type. Unbind
 * may be called once; a second call throws.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;

public class MonitoringActivity_ViewBinding implements Unbinder {
    private MonitoringActivity target;

    @UiThread
    public MonitoringActivity_ViewBinding(MonitoringActivity target) {
        // The content view must be set before this constructor runs, since the search starts from
        // the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonitoringActivity_ViewBinding(MonitoringActivity target, View source) {
        this.target = target;

        target.btn_video = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btn_video'", CustomButton.class);
        target.btn_monitoring = Utils.findRequiredViewAsType(source, R.id.btn_monitoring, "field 'btn_monitoring'", CustomButton.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonitoringActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the guard above.
        this.target = null;

        target.btn_video = null;
        target.btn_monitoring = null;
        target.toolbar = null;
    }
}
