/*
 * Shows the first channel of the "channel_info_list" extra, using its name as the toolbar title
 * with a back arrow and in a playing label in the window. Any other channels in the list are
 * ignored.
 */
package com.galrotix.dhdss.play;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.android.business.entity.ChannelInfo;
import com.galrotix.dhdss.R;
import com.galrotix.dhdss.base.BaseActivity;

import java.util.List;

/**
 * 实时预览。"channel_info_list" 里是要播放的通道（列表页只放一个）；播放器只负责渲染画面，
 * 这里的播放窗口是一个深色窗口，显示正在播放的通道名。
 */
public class PlayOnlineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_online);
        // Unchecked cast: the extra must be a serializable list of ChannelInfo with at least one
        // element.
        List<ChannelInfo> channelInfoList = (List<ChannelInfo>) getIntent().getSerializableExtra("channel_info_list");
        ChannelInfo channelInfo = channelInfoList.get(0);
        toolBar(true, (Toolbar) findViewById(R.id.play_online_toolbar), channelInfo.getName());
        TextView tvChannelName = (TextView) findViewById(R.id.play_online_channel_name);
        tvChannelName.setText(getString(R.string.dhdss_play_online_playing, channelInfo.getName()));
    }
}
