/*
 * An emoji menu built on the EaseUI menu base, created from a context alone, that also implements
 * the base's own listener interface for delete-image and expression clicks.
 */
package com.telbenex.juxianperson.ui.easemob.widget;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

public class EmojiconMenu extends EaseEmojiconMenuBase implements EaseEmojiconMenuBase.EaseEmojiconMenuListener {

	public EmojiconMenu(Context context) {
		super(context);
	}

	@Override
	public void onDeleteImageClicked() {
	}

	@Override
	public void onExpressionClicked(EaseEmojicon emojicon) {
	}
}
