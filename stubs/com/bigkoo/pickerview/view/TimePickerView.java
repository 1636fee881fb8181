/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView of Android-PickerView (not served by any
 * registry here), written from the app's use: activity/UserInfoActivity only declares a field of this
 * type and never sets or calls it.
 */
package com.bigkoo.pickerview.view;

/**
 * No members, unlike the library class.
 */
public class TimePickerView {
}
