package com.hyphenate.easeui.domain;

/**
 * Stand-in for the chat UI library's emoji item (com.hyphenate.easeui.domain.EaseEmojicon): the
 * picture shown in an emoji menu and the text it puts into a message.
 */
public class EaseEmojicon {
}
