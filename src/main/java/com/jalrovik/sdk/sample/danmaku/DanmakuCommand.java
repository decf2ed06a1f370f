/*
 * Carries one on-screen comment request as plain strings: the text plus its position, scrolling
 * and styling options. It does no checking itself. DanmakuItem.parse reads each getter, fills
 * defaults for null or empty values, and converts the strings to pixels, colors and speeds.
 * Changing an accepted value here therefore means changing the matching parse method there.
 */
package com.jalrovik.sdk.sample.danmaku;

/**
 * 弹幕指令
 */
public class DanmakuCommand {
    private String action; // 动作，默认 push
    private String content; // 弹幕内容
    private String location; // 弹幕位置 ：top（顶部）、middle（中部）、bottom（底部）
    /**
     * Only the exact string "1" turns scrolling on; any other value, including null, keeps the
     * text still and centered.
     */
    private String scroll;  // 弹幕类型： 1（弹幕飘屏）、0（弹幕不飘屏）

    private String fontSize; // 字号： big、middle、small
    /**
     * Read as a decimal percent and scaled to 0–255, so "50" becomes 127. Empty means 0, a fully
     * transparent background, and a non-number gives full opacity.
     */
    private String backgroundAlpha; //背景透明度：0~100
    /**
     * Leaving this empty also makes the item draw a black outline around the text.
     */
    private String backgroundRGB; // 背景色（16进制表示）: #12345678
    private String fontRGB; // 字体色（16进制表示）：#12345678
    private String scrollSpeed; // 飘屏速度： high（快）、middle（中）、low（慢）

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(String backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public String getBackgroundRGB() {
        return backgroundRGB;
    }

    public void setBackgroundRGB(String backgroundRGB) {
        this.backgroundRGB = backgroundRGB;
    }

    public String getFontRGB() {
        return fontRGB;
    }

    public void setFontRGB(String fontRGB) {
        this.fontRGB = fontRGB;
    }

    public String getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(String scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }




    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getScroll() {
        return scroll;
    }

    public void setScroll(String scroll) {
        this.scroll = scroll;
    }

    /**
     * Leaves the five styling fields null, so the item falls back to middle size, white text,
     * middle speed and a transparent background.
     */
    public DanmakuCommand(String action, String content, String location, String scroll){
        this.action=action;
        this.content=content;
        this.location=location;
        this.scroll=scroll;
    }

    public DanmakuCommand(String action, String content, String location, String scroll, String fontSize, String backgroundAlpha, String backgroundRGB, String fontRGB, String scrollSpeed) {
        this.action = action;
        this.content = content;
        this.location = location;
        this.scroll = scroll;
        this.fontSize = fontSize;
        this.backgroundAlpha = backgroundAlpha;
        this.backgroundRGB = backgroundRGB;
        this.fontRGB = fontRGB;
        this.scrollSpeed = scrollSpeed;
    }

    @Override
    public String toString() {
        return "DanmakuCommand{" +
                "action='" + action + '\'' +
                ", content='" + content + '\'' +
                ", location='" + location + '\'' +
                ", scroll=" + scroll +
                ", fontSize='" + fontSize + '\'' +
                ", backgroundAlpha='" + backgroundAlpha + '\'' +
                ", backgroundRGB='" + backgroundRGB + '\'' +
                ", fontRGB='" + fontRGB + '\'' +
                ", scrollSpeed='" + scrollSpeed + '\'' +
                '}';
    }
}
