package com.hyphenate.easeui.domain;

/**
 * Stand-in for the chat UI library's user profile (com.hyphenate.easeui.domain.EaseUser): a chat
 * username with the nickname and avatar the app gives it.
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    /**
     * @return the nickname, or the username when no nickname is set
     */
    public String getNickname() {
        return nickname != null ? nickname : username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
