/*
 * Value for one key of the number keyboard. Icon, type, digit text and visibility are fixed by the
 * constructor and have no setters.
 */
package com.mividex.paylibrary.memberpay.entity;

/**
 * One key of the number keyboard.
 * 键盘值：图标（0 为文字键）、类型、数字、是否显示
 */
public class KeyboardCode {
  private int icon;
  private int type;
  private String number;
  private boolean isShow;

  public KeyboardCode(int icon, int type, String number, boolean isShow) {
    this.icon = icon;
    this.type = type;
    this.number = number;
    this.isShow = isShow;
  }

  public int getIcon() {
    return icon;
  }

  public int getType() {
    return type;
  }

  public String getNumber() {
    return number;
  }

  public boolean isShow() {
    return isShow;
  }
}
