package com.telbenex.juxianperson.ui.easemob;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 单聊界面。ChatActivity 把自己的 extras 作为参数传入，聊天对象是其中的 "userId"；
 * 消息列表、输入和发送由 EaseChatFragment 完成，标题昵称来自 CloudApplication 设置的用户资料提供者。
 */
public class ChatFragment extends EaseChatFragment {
}
